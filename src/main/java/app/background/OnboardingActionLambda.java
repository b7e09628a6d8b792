/*
 * Packs seven no-argument onboarding actions into one callback, picks the action by index and runs
 * it against the shared OnboardingViewModel. The actions are a manual QR rescan, clearing import
 * and QR state, stepping currentStep forward or back, skipping to playlist entry, and starting or
 * stopping QR polling.
 */
package app.background;

import android.util.Log;

import app.epg.OnboardingViewModel;

import kd.b0_2;

import app.ui.home.s1_2;

import re.t1_2;

public final class OnboardingActionLambda implements zd.a_2 {
    public final int index;
    public final OnboardingViewModel viewModel;

    public OnboardingActionLambda(OnboardingViewModel onboardingViewModel, int i) {
        this.index = i;
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                Log.i("OnboardingViewModel", "Manual QR rescan requested by user");
                OnboardingViewModel onboardingViewModel = this.viewModel;
                // Polling is stopped before its state is reset, so the restart below with true
                // begins from qrPollingCompleted false and qrTimeoutSeconds 300.
                onboardingViewModel.stopQrPolling();
                Log.i("OnboardingViewModel", "Resetting QR polling state for manual rescan");
                t1_2 mutableStateFlow = onboardingViewModel.qrPollingCompleted;
                Boolean bool = Boolean.FALSE;
                mutableStateFlow.l(null, bool);
                t1_2 mutableStateFlow2 = onboardingViewModel.qrTimeoutSeconds;
                Integer num = 300;
                mutableStateFlow2.l(null, num);
                onboardingViewModel.startQrPolling(true);
                break;
            case 1:
                OnboardingViewModel onboardingViewModel2 = this.viewModel;
                s1_2 cancellableJob = onboardingViewModel2.importJob;
                // importJob is null when no import is held. f(null) is called on it only when it
                // is present, and the field is cleared either way.
                if (cancellableJob != null) {
                    cancellableJob.f(null);
                }
                onboardingViewModel2.importJob = null;
                t1_2 mutableStateFlow3 = onboardingViewModel2.qrScanCompleted;
                Boolean bool2 = Boolean.FALSE;
                mutableStateFlow3.l(null, bool2);
                t1_2 mutableStateFlow4 = onboardingViewModel2.isRefreshing;
                mutableStateFlow4.l(null, bool2);
                onboardingViewModel2.qrCodeUrl.k(null);
                onboardingViewModel2.errorMessage.k(null);
                break;
            case 2:
                t1_2 mutableStateFlow5 = this.viewModel.currentStep;
                int i = ((Number) mutableStateFlow5.getValue()).intValue() + 1;
                // Advances by one with a ceiling of 8: from 7 the step becomes 8, and from 8 the
                // result 9 is capped back to 8.
                mutableStateFlow5.l(null, i <= 8 ? i : 8);
                break;
            case 3:
                t1_2 mutableStateFlow6 = this.viewModel.currentStep;
                // Going back from step 6 or beyond always lands on 5. Below 6 the step drops by
                // one with a floor of 4, so 5 becomes 4 and 4 stays 4.
                if (((Number) mutableStateFlow6.getValue()).intValue() >= 6) {
                    mutableStateFlow6.l(null, 5);
                } else {
                    int i2 = ((Number) mutableStateFlow6.getValue()).intValue() - 1;
                    mutableStateFlow6.l(null, i2 >= 4 ? i2 : 4);
                }
                break;
            case 4:
                this.viewModel.skipToPlaylistEntry();
                break;
            case 5:
                this.viewModel.startQrPolling(false);
                break;
            default:
                this.viewModel.stopQrPolling();
                break;
        }
        // Every branch returns the same b0_2.a value.
        return b0_2.a;
    }
}
