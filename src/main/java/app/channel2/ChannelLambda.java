/*
 * Packs several UI and work callbacks into one zero-argument function. Four untyped slots carry
 * the captured values, and kind selects the case in invoke that casts them back and runs. The
 * constructors fill the slots. A caller must pair each kind with slot contents of the types that
 * case expects, or invoke fails with a ClassCastException. Most cases launch a coroutine, update
 * Compose-style states or show a toast and return Unit. Kind 7 and the default case instead return
 * a repository load result, and kind 9 returns null.
 */
package app.channel2;

import app.util.Logger;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.x0_2;
import androidx.room.p_2;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.model.WorkSpec;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.Playlist;
import com.m3u.data.database.model.Profile;

import app.m3u.state.SuspendBlock;

import app.flow3.PlaylistKind;

import app.work.ForegroundDetails;
import app.work.WorkLog;

import app.work.runner.WorkProcessor;
import app.work.runner.WorkRunner;

import java.util.Iterator;
import java.util.UUID;

import app.lang.Unit;

import app.channel.ChannelPlaylistSuspend;
import app.channel.ChannelActionContinuation;
import app.channel.PlayerScreen;

import app.channel.ui2.ChannelRatingAction;
import app.channel.ui2.ChannelRatingState;

import app.ui.home.CoroutineScope;
import app.ui.home.DelayKt;

import app.categories.DeleteProfileAction;
import app.categories.ProfileViewModel;
import app.categories.XtreamProviderGroup;

import app.player.PlayerChannel;
import app.player.PlayerViewModel;

import app.ui.series.SeriesWatchListAction;
import app.ui.series.SeriesInfo;
import app.ui.series.TvSeriesViewModel;

import work.impl.WorkForegroundUpdater;
import work.impl.WakeLocks;

import app.state.LongState;
import app.state.BooleanState;
import app.state.MutableState;

import app.live.LiveRepository;

import app.refresh.HomeViewModel;
import app.refresh.EpgUrlCoroutine;

import app.functions.ZeroArgFunction;
import app.functions.Function1;

import app.content.PlaylistWithStats;

import app.coroutines2.CoroutineCalls;
import app.coroutines2.ChannelRepositoryImpl;

import y1.PlaylistExt;

import app.text.Strings;

import app.work.foreground.ForegroundIntents;

import app.work.model.GenerationalId;

/**
 * Instances are immutable: all five fields are final, so one lambda always runs the same case with
 * the same captured values.
 */
public final class ChannelLambda implements ZeroArgFunction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Values 0 to 9 pick the matching case. Any other value falls to the default case, which
     * expects a LiveRepository, two Strings and a PlaylistKind.
     */
    public final int kind;

    /**
     * Builds kind 4. The MutableState goes into the third slot and the Channel into the fourth,
     * which matches how case 4 reads them back.
     */
    public ChannelLambda(ChannelRatingState first, Context second, Channel fourth, MutableState third) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                Function1 function1 = (Function1) this.second;
                MutableState firstState = (MutableState) this.third;
                MutableState secondState = (MutableState) this.fourth;
                DelayKt.launch(coroutineScope, null, null, new p_2(function1, firstState, secondState, null, 21), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                PlayerViewModel playerViewModel = (PlayerViewModel) this.first;
                PlayerChannel m3uChannel = (PlayerChannel) this.second;
                MutableState visibleState = (MutableState) this.third;
                MutableState pendingState = (MutableState) this.fourth;
                // The visible flag is cleared before the launch and the pending value after it.
                // Both writes happen at once on this thread, whatever the launched coroutine does
                // later.
                visibleState.setValue(Boolean.FALSE);
                DelayKt.launch(x0_2.f(playerViewModel), null, null, new ChannelPlaylistSuspend(playerViewModel, m3uChannel, null, 15), 3);
                pendingState.setValue(null);
                return Unit.INSTANCE;
            }
            case 2: {
                PlayerViewModel playerViewModel = (PlayerViewModel) this.first;
                LongState longState = (LongState) this.second;
                MutableState pendingState = (MutableState) this.third;
                MutableState flagState = (MutableState) this.fourth;
                // With a pending Integer, for example 3, it launches SuspendBlock with 3, clears
                // the pending value, forces the flag to true and stamps the current time.
                if ((Integer) pendingState.getValue() != null) {
                    Integer value = (Integer) pendingState.getValue();
                    int intValue = value;
                    DelayKt.launch(x0_2.f(playerViewModel), null, null, new SuspendBlock(playerViewModel, intValue, null, 2), 3);
                    pendingState.setValue(null);
                    PlayerScreen.setBoolean(flagState, true);
                    longState.setLongValue(System.currentTimeMillis());
                } else {
                    // With nothing pending it only flips the flag. The timestamp is updated only
                    // when the flip turns the flag on, so true to false leaves the last time in
                    // place.
                    flagState.setValue(!PlayerScreen.getBoolean(flagState));
                    if ((Boolean) flagState.getValue()) {
                        longState.setLongValue(System.currentTimeMillis());
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                PlayerViewModel playerViewModel = (PlayerViewModel) this.first;
                Context context = (Context) this.second;
                Channel channel = (Channel) this.third;
                BooleanState watchListState = (BooleanState) this.fourth;
                Log.d("ChannelScreen", "Watch List toggle clicked");
                // The toggle runs asynchronously, so the message below is chosen from the
                // watch-list value as it is read right after the launch, not after the toggle
                // finishes.
                DelayKt.launch(x0_2.f(playerViewModel), null, null, new ChannelActionContinuation(4, null, playerViewModel), 3);
                String title;
                String suffix;
                // True picks the removal text. For a channel titled News that gives the toast
                // 'News' removed from Watch List, and false gives 'News' added to Watch List.
                if ((Boolean) watchListState.getValue()) {
                    title = channel.getTitle();
                    suffix = "' removed from Watch List";
                } else {
                    title = channel.getTitle();
                    suffix = "' added to Watch List";
                }
                Toast.makeText(context, Strings.concat("'", title, suffix), 0).show();
                return Unit.INSTANCE;
            }
            case 4: {
                ChannelRatingState ratingState = (ChannelRatingState) this.first;
                Context context = (Context) this.second;
                Channel channel = (Channel) this.fourth;
                MutableState watchListState = (MutableState) this.third;
                // Same message logic as case 3, but the toggle is launched on the rating state's
                // scope and no log line is written.
                DelayKt.launch(x0_2.f(ratingState), null, null, new ChannelRatingAction(ratingState, null, 3), 3);
                String title;
                String suffix;
                if ((Boolean) watchListState.getValue()) {
                    title = channel.getTitle();
                    suffix = "' removed from Watch List";
                } else {
                    title = channel.getTitle();
                    suffix = "' added to Watch List";
                }
                Toast.makeText(context, Strings.concat("'", title, suffix), 0).show();
                return Unit.INSTANCE;
            }
            case 5: {
                XtreamProviderGroup xtreamProvider = (XtreamProviderGroup) this.first;
                HomeViewModel homeViewModel = (HomeViewModel) this.second;
                MutableState firstState = (MutableState) this.third;
                MutableState secondState = (MutableState) this.fourth;
                // Launches one EpgUrlCoroutine per playlist URL in the group. An empty group
                // launches none, but both states below are still cleared.
                Iterator iterator = xtreamProvider.playlists.iterator();
                while (iterator.hasNext()) {
                    String url = ((PlaylistWithStats) iterator.next()).playlist.getUrl();
                    DelayKt.launch(x0_2.f(homeViewModel), null, null, new EpgUrlCoroutine(homeViewModel, url, null, 3), 3);
                }
                firstState.setValue(null);
                secondState.setValue(null);
                return Unit.INSTANCE;
            }
            case 6: {
                ProfileViewModel profileViewModel = (ProfileViewModel) this.first;
                Profile profile = (Profile) this.second;
                MutableState firstState = (MutableState) this.third;
                MutableState secondState = (MutableState) this.fourth;
                // Both states are cleared right after the delete is launched, without waiting for
                // it to finish.
                DelayKt.launch(x0_2.f(profileViewModel), null, null, new DeleteProfileAction(profileViewModel, profile, null), 3);
                firstState.setValue(null);
                secondState.setValue(null);
                return Unit.INSTANCE;
            }
            case 7: {
                PlayerViewModel playerViewModel = (PlayerViewModel) this.first;
                Playlist playlist = (Playlist) this.second;
                String value = (String) this.third;
                PlaylistKind playlistKind = (PlaylistKind) this.fourth;
                CoroutineCalls coroutineCalls = playerViewModel.preferences;
                String url = playlist.getUrl();
                // Returns the load result instead of Unit. The captured string goes in the second
                // argument and the third is empty, the reverse of the default case.
                return ((ChannelRepositoryImpl) coroutineCalls).load(url, value, "", playlistKind);
            }
            case 8: {
                TvSeriesViewModel tvSeriesViewModel = (TvSeriesViewModel) this.first;
                Context context = (Context) this.second;
                SeriesInfo seriesInfo = (SeriesInfo) this.third;
                BooleanState watchListState = (BooleanState) this.fourth;
                DelayKt.launch(x0_2.f(tvSeriesViewModel), null, null, new SeriesWatchListAction(tvSeriesViewModel, null, 1), 3);
                // The toast wording follows the same true-means-removed rule as cases 3 and 4,
                // using the series title.
                boolean booleanValue = (Boolean) watchListState.getValue();
                Toast.makeText(context,
                        Strings.concat("'", seriesInfo.title, booleanValue ? "' removed from Watch List" : "' added to Watch List"), 0)
                        .show();
                return Unit.INSTANCE;
            }
            case 9: {
                WorkForegroundUpdater workForegroundUpdater = (WorkForegroundUpdater) this.first;
                UUID id = (UUID) this.second;
                ForegroundDetails foregroundInfo = (ForegroundDetails) this.third;
                Context context = (Context) this.fourth;
                String idString = id.toString();
                WorkSpec spec = workForegroundUpdater.workSpecDao.getWorkSpec(idString);
                // Proceeds only when the work spec exists and its state's a() returns false.
                // Otherwise it reports the failure through Logger.failState and sends no intents.
                if (spec != null && !spec.state.a()) {
                    WorkProcessor processor = workForegroundUpdater.processor;
                    // Holding the processor lock keeps moving a runner from enqueuedWork to
                    // foregroundWork a single step with respect to other code that locks it.
                    synchronized (processor.lock) {
                        WorkLog.get().log(WorkProcessor.TAG, "Moving WorkSpec (" + idString + ") to the foreground");
                        WorkRunner runner = (WorkRunner) processor.enqueuedWork.remove(idString);
                        // A missing runner skips only the move and the foreground start. The
                        // notify intent below is still sent.
                        if (runner != null) {
                            // The wake lock is created and acquired only while none is held, so a
                            // second work item moving to the foreground reuses the existing lock.
                            if (processor.foregroundLock == null) {
                                (processor.foregroundLock = WakeLocks.newWakeLock(processor.context, "ProcessorForegroundLck")).acquire();
                            }
                            processor.foregroundWork.put(idString, runner);
                            Intent intent = ForegroundIntents.createStartIntent(processor.context, PlaylistExt.generationalId(runner.workSpec), foregroundInfo);
                            processor.context.startForegroundService(intent);
                        }
                    }
                    // The notify intent carries the notification, its id and service type, plus
                    // the spec's id and generation, so the foreground service can match the
                    // notification to this work.
                    GenerationalId generationalId = PlaylistExt.generationalId(spec);
                    String tag = ForegroundIntents.TAG;
                    Intent intent = new Intent(context, SystemForegroundService.class);
                    intent.setAction("ACTION_NOTIFY");
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId);
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.serviceType);
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification);
                    intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId);
                    intent.putExtra("KEY_GENERATION", generationalId.generation);
                    context.startService(intent);
                } else {
                    Logger.failState("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                // Returns null instead of Unit, both after the intents and after the failure
                // report.
                return null;
            }
            default: {
                LiveRepository liveRepository = (LiveRepository) this.first;
                String url = (String) this.second;
                String value = (String) this.third;
                PlaylistKind playlistKind = (PlaylistKind) this.fourth;
                // Passes the captured string as the third load argument with an empty second, the
                // opposite slot order from case 7.
                return ((ChannelRepositoryImpl) liveRepository.repository).load(url, "", value, playlistKind);
            }
        }
    }

    /**
     * General constructor. The caller chooses kind and must supply slot values whose types match
     * the case that kind selects.
     */
    public ChannelLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds kind 2. The LongState goes into the second slot and the two MutableStates into the
     * third and fourth, matching the casts in case 2.
     */
    public ChannelLambda(PlayerViewModel first, MutableState third, MutableState fourth, LongState second) {
        this.kind = 2;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }
}
