/*
 * Navigation-entry content that shows one of two composables, each with a click handler wrapping
 * the captured callback. kind picks the branch: 0 renders ChannelItem.Content with ChannelClick(0,
 * callback), and any other value, such as 1 or 5, renders IconsArrowBack.Content with
 * ChannelClick(2, callback). In both branches the ChannelClick is remembered and rebuilt only when
 * the callback changes or nothing is stored yet.
 */
package app.background;

import app.channel.ui2.ChannelItem;
import ke.IconsArrowBack;
import v0.ComposerImpl;
import v0.ComposerKey;
import v0.Composer;
import s.Snapshot;
import g5.NavEntryHolder;
import zd.Function1;
import zd.Function4;
import kd.Unit;

public final class ScopedEffectLambda implements Function4 {
    public final int kind;
    public final Function1 callback;

    public ScopedEffectLambda(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object changedFlags) {
        int kind = this.kind;
        Snapshot snapshot = (Snapshot) scope;
        NavEntryHolder entryHolder = (NavEntryHolder) entry;
        Composer composerBase = (Composer) composerArg;
        ((Integer) changedFlags).getClass();
        switch (kind) {
            case 0:
                {
                    snapshot.getClass();
                    entryHolder.getClass();
                    ComposerImpl composer = (ComposerImpl) composerBase;
                    Function1 callback = this.callback;
                    // A changed callback produces a new ChannelClick; otherwise the one stored by
                    // the previous invocation is reused.
                    boolean changed = composer.changedValue(callback);
                    Object clickSlot = composer.rememberedValue();
                    if (changed || clickSlot == ComposerKey.EMPTY) {
                        clickSlot = new ChannelClick(0, callback);
                        composer.updateRememberedValue(clickSlot);
                    }
                    ChannelItem.Content((Function1) clickSlot, null, composer, 0);
                    break;
                }
            default:
                {
                    snapshot.getClass();
                    entryHolder.getClass();
                    ComposerImpl composer = (ComposerImpl) composerBase;
                    Function1 callback = this.callback;
                    boolean changed = composer.changedValue(callback);
                    Object clickSlot = composer.rememberedValue();
                    if (changed || clickSlot == ComposerKey.EMPTY) {
                        // Selector 2 rather than 0, so the back icon uses ChannelClick's other
                        // path with the same callback.
                        clickSlot = new ChannelClick(2, callback);
                        composer.updateRememberedValue(clickSlot);
                    }
                    IconsArrowBack.Content((Function1) clickSlot, null, null, composer, 0);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
