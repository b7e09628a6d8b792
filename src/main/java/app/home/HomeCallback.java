/*
 * A one-argument callback for the home view model with two behaviors picked by kind. Kind 0
 * ignores its argument, starts the view model's background fetch unless a previous one is still
 * active, keeps the job in tmdbJob, and returns an EffectDisposer built on the same view model.
 * Kind 1 takes a ContinueWatchingSummary and launches a ContinueWatchingTask with its profile and
 * stream ids on the IO dispatcher.
 */
package app.home;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import app.flow.SwitchingSuspendLambda;

import app.ui.state.EffectDisposer;

import com.m3u.data.database.model.ContinueWatchingSummary;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class HomeCallback implements Function1 {

    public final int kind;
    public final HomeViewModel viewModel;

    public HomeCallback(HomeViewModel homeViewModel, int kind) {
        this.kind = kind;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                HomeViewModel viewModel = this.viewModel;
                Job tmdbJob = viewModel.tmdbJob;
                // Checking isActive stops a second fetch from starting while one runs. A finished
                // or cancelled job, or no job yet, lets a new one start.
                if (tmdbJob != null && tmdbJob.isActive()) {
                    Log.d("HomeViewModel", "TMDB fetch already running");
                } else {
                    Log.d("HomeViewModel", "Starting TMDB fetch");
                    viewModel.tmdbJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SwitchingSuspendLambda(viewModel, null, 8));
                }
                // Returned on both paths, whether or not a new fetch was launched.
                return new EffectDisposer(viewModel, 5);
            }
            default: {
                ContinueWatchingSummary summary = (ContinueWatchingSummary) obj;
                long profileId = summary.getProfileId();
                int streamId = summary.getStreamId();
                HomeViewModel viewModel = this.viewModel;
                // The task is launched but not awaited; Unit comes back immediately.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ContinueWatchingTask(viewModel, profileId, streamId, null));
                return Unit.INSTANCE;
            }
        }
    }
}
