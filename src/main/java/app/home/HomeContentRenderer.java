/*
 * Builds the item list of the home screen's lazy layout from current state values. An optional
 * soft-update banner comes first, added only when a VersionInfo is present. An optional trial
 * banner follows when a TrialInfo is present. Next come one item per entry of the list in
 * itemsState, each drawn by SectionItemRenderer, then a setup item tied to onRefresh and a fixed
 * trailing item.
 */
package app.home;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.m3u.data.api.TrialInfo;
import com.m3u.data.api.VersionInfo;

import app.background.BannerContent;
import app.compose.ComposableLambda;
import app.flow2.LazyScope;
import app.profile.loading.StateSetter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class HomeContentRenderer implements Function1 {
    /**
     * Its value is the VersionInfo to show in the banner, or null to leave the banner out.
     */
    public final State softUpdateState;
    public final HomeViewModel viewModel;
    public final State trialState;
    /**
     * Handed to the trial banner together with the TrialInfo; only BannerContent reads it.
     */
    public final State trialHandler;
    public final MutableState itemsState;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onFocus;
    public final Function3 onPlay;
    public final Function1 onRetry;
    public final State stateOne;
    public final State stateTwo;
    public final Function0 onRefresh;

    public HomeContentRenderer(MutableState mutableState, HomeViewModel homeViewModel, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Function1 function1, Function1 function1_2, Function1 function1_3, Function3 function3, Function1 function1_4, MutableState mutableState5, MutableState mutableState6, Function0 function0) {
        this.softUpdateState = mutableState;
        this.viewModel = homeViewModel;
        this.trialState = mutableState2;
        this.trialHandler = mutableState3;
        this.itemsState = mutableState4;
        this.onItemClick = function1;
        this.onItemLongClick = function1_2;
        this.onFocus = function1_3;
        this.onPlay = function3;
        this.onRetry = function1_4;
        this.stateOne = mutableState5;
        this.stateTwo = mutableState6;
        this.onRefresh = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyScope lazyScope = (LazyScope) obj;
        VersionInfo versionInfo = (VersionInfo) this.softUpdateState.getValue();
        HomeViewModel viewModel = this.viewModel;
        if (versionInfo != null) {
            // The fixed string key keeps the banner's identity stable between rebuilds. The
            // trailing 2 is the default-argument mask marking which later parameters take their
            // defaults.
            LazyScope.item$default(lazyScope, "soft_update_banner", new ComposableLambda(-1218939701, new BannerContent(versionInfo, viewModel, 2), true), 2);
        }
        TrialInfo trialInfo = (TrialInfo) this.trialState.getValue();
        if (trialInfo != null) {
            LazyScope.item$default(lazyScope, "trial_banner", new ComposableLambda(-1003486528, new BannerContent(trialInfo, this.trialHandler, 3), true), 2);
        }
        // The item count is read from itemsState at this moment, and StateSetter and
        // SectionItemRenderer receive the same state. For example, a list of 5 sections yields 5
        // items with indices 0 to 4.
        LazyScope.items$default(lazyScope, ((List) this.itemsState.getValue()).size(), new StateSetter(5, this.itemsState), new ComposableLambda(1578001299, new SectionItemRenderer(this.onItemClick, this.onItemLongClick, this.onFocus, viewModel, this.onPlay, this.onRetry, this.stateOne, this.itemsState, this.stateTwo), true), 4);
        SetupScreenContent setupScreenContent = new SetupScreenContent(0, this.onRefresh);
        ComposableLambda composableLambda = new ComposableLambda(255855626, setupScreenContent, true);
        // No key is given: null together with mask 3 leaves the key to its default.
        LazyScope.item$default(lazyScope, null, composableLambda, 3);
        // Always the last item, placed after the setup item.
        LazyScope.item$default(lazyScope, null, HomeUiKt.trailingContent, 3);
        return Unit.INSTANCE;
    }
}
