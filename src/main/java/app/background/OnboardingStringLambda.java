/*
 * Wraps three one-argument onboarding actions in one callback. Indexes 0 and 1 take a URL string
 * and build an EpgUrlActionCoroutine whose last argument is 0 or 1. Any other index takes a Set
 * and builds a SwitchingSuspendLambda with 27. Each is passed to g0_2.z along with the value
 * androidx.lifecycle.x0_2.f gives for the view model.
 */
package app.background;

import app.epg.EpgUrlActionCoroutine;
import app.epg.OnboardingViewModel;

import app.flow.SwitchingSuspendLambda;

import kd.b0_2;

import app.ui.home.g0_2;

import java.util.Set;

public final class OnboardingStringLambda implements zd.l_2 {
    public final int index;
    public final OnboardingViewModel viewModel;

    public OnboardingStringLambda(OnboardingViewModel onboardingViewModel, int i) {
        this.index = i;
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                String url = (String) obj;
                // getClass() throws a NullPointerException on a null URL here, before anything is
                // handed to g0_2.z.
                url.getClass();
                OnboardingViewModel onboardingViewModel = this.viewModel;
                g0_2.z(androidx.lifecycle.x0_2.f(onboardingViewModel), null, null, new EpgUrlActionCoroutine(onboardingViewModel, url, null, 0), 3);
                break;
            case 1:
                String url2 = (String) obj;
                url2.getClass();
                OnboardingViewModel onboardingViewModel2 = this.viewModel;
                g0_2.z(androidx.lifecycle.x0_2.f(onboardingViewModel2), null, null, new EpgUrlActionCoroutine(onboardingViewModel2, url2, null, 1), 3);
                break;
            default:
                Set set = (Set) obj;
                // The same null check applies to the Set before it is captured by the lambda.
                set.getClass();
                OnboardingViewModel onboardingViewModel3 = this.viewModel;
                g0_2.z(androidx.lifecycle.x0_2.f(onboardingViewModel3), null, null, new SwitchingSuspendLambda(set, onboardingViewModel3, null, 27), 3);
                break;
        }
        return b0_2.a;
    }
}
