/*
 * Supplies lazy-list content that shows a channel's current and next programme. On each call it
 * reads the now, next, favourite and loading states, which subscribes this content to them. It
 * keeps one VolumeLevelAction per view model in a composer slot and passes everything to
 * EmptyStateContent.ProgrammeInfo. The two variants differ only in the VolumeLevelAction variant
 * they create, 2 or 3, and both of those toggle the favourite.
 */
package app.channel;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.Programme;

import kd.Unit;

import app.thumbnail.EmptyStateContent;

import app.player.PlayerViewModel;

import s.LazyListScope;

import v0.Composer;
import v0.ComposerDefaults;
import v0.ComposerImpl;
import v0.MutableState;
import v0.ReadableState;

import zd.Function3;
import zd.ZeroArgFunction;

public final class ProgrammeContent implements Function3 {
    public final int variant;
    public final Channel channel;
    public final PlayerViewModel viewModel;
    public final ReadableState programmeNowState;
    public final ReadableState programmeNextState;
    public final ReadableState favouriteState;
    public final ReadableState loadingState;

    public ProgrammeContent(Channel channel, PlayerViewModel playerViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.variant = i;
        this.channel = channel;
        this.viewModel = playerViewModel;
        this.programmeNowState = mutableState;
        this.programmeNextState = mutableState2;
        this.favouriteState = mutableState3;
        this.loadingState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        LazyListScope lazyListScope = (LazyListScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        switch (i) {
            case 0:
                // This is only a null check, since the scope is not otherwise used; a null scope
                // throws NullPointerException here.
                lazyListScope.getClass();
                Programme value = (Programme) this.programmeNowState.getValue();
                Programme value2 = (Programme) this.programmeNextState.getValue();
                // Unboxing means favouriteState and loadingState must hold non-null Booleans, or a
                // NullPointerException is thrown.
                boolean isFavourite = (Boolean) this.favouriteState.getValue();
                boolean isLoading = (Boolean) this.loadingState.getValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                boolean changed = composerImpl.changedInstance(this.viewModel);
                Object remembered = composerImpl.rememberedValue();
                // The callback is rebuilt only when the view model instance changes or on the
                // first composition.
                if (changed || remembered == ComposerDefaults.EMPTY) {
                    remembered = new VolumeLevelAction(this.viewModel, 2);
                    composerImpl.updateRememberedValue(remembered);
                }
                EmptyStateContent.ProgrammeInfo(this.channel, value, value2, isFavourite, isLoading, (ZeroArgFunction) remembered, null, composerImpl, 0);
                return Unit.INSTANCE;
            // Same as case 0, except that the VolumeLevelAction is created with variant 3.
            default:
                lazyListScope.getClass();
                Programme value3 = (Programme) this.programmeNowState.getValue();
                Programme value4 = (Programme) this.programmeNextState.getValue();
                boolean isFavourite2 = (Boolean) this.favouriteState.getValue();
                boolean isLoading2 = (Boolean) this.loadingState.getValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                boolean changed2 = composerImpl2.changedInstance(this.viewModel);
                Object remembered2 = composerImpl2.rememberedValue();
                if (changed2 || remembered2 == ComposerDefaults.EMPTY) {
                    remembered2 = new VolumeLevelAction(this.viewModel, 3);
                    composerImpl2.updateRememberedValue(remembered2);
                }
                EmptyStateContent.ProgrammeInfo(this.channel, value3, value4, isFavourite2, isLoading2, (ZeroArgFunction) remembered2, null, composerImpl2, 0);
                return Unit.INSTANCE;
        }
    }
}
