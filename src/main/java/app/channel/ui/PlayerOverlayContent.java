/*
 * One content lambda with two behaviours, chosen by constructor. The channel/modifier constructor
 * sets variant 0, which draws PlayingScreenKt.ChannelPlayer. The int/callbacks constructor sets
 * variant 1, which draws EpgScreenKt.EpgScreen. Two Object fields are reused to hold different
 * types per variant, and invoke casts them according to the variant.
 */
package app.channel.ui;

import app.epg.EpgScreenKt;

import com.m3u.data.database.model.Channel;

import h1.r_2;

import kd.Unit;

import v0.Composer;
import v0.v_2;

import zd.Function0;
import zd.Function1;
import zd.Function2;

public final class PlayerOverlayContent implements Function2 {
    public final int variant;

    /**
     * In variant 0 these are caller flags merged into the changed value. In variant 1 it is the
     * int handed to EpgScreen as its first argument.
     */
    public final int $value;
    /**
     * Holds a Channel in variant 0 and the Function1 callback in variant 1.
     */
    public final Object $channel;

    /**
     * Holds a modifier in variant 0 and the Function0 callback in variant 1.
     */
    public final Object $style;

    public PlayerOverlayContent(final int value, final Function1 onChange, final Function0 onDismiss, final int i) {
        this.variant = 1;
        this.$value = value;
        this.$channel = onChange;
        this.$style = onDismiss;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int variant = this.variant;
        final Object $channel = this.$channel;
        final Object $style = this.$style;
        switch (variant) {
            case 0: {
                final Channel channel = (Channel)$channel;
                final r_2 modifier = (r_2)$style;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                // Sets bit 0 on the caller's flags before v_2.H processes them. For example, 6
                // becomes 7.
                final int changed = v_2.H(this.$value | 1);
                PlayingScreenKt.ChannelPlayer(channel, modifier, composer, changed);
                break;
            }
            // Every variant other than 0 casts the stored objects to Function1 and Function0. Only
            // the callback constructor stores those types.
            default: {
                final Function1 function1 = (Function1)$channel;
                final Function0 function0 = (Function0)$style;
                final Composer composer2 = (Composer)o;
                ((Integer)o2).intValue();
                final int changed2 = v_2.H(433);
                EpgScreenKt.EpgScreen(this.$value, function1, function0, composer2, changed2);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The argument order differs from the other constructor: the int comes last here.
     */
    public PlayerOverlayContent(final Channel channel, final r_2 modifier, final int value) {
        this.variant = 0;
        this.$channel = channel;
        this.$style = modifier;
        this.$value = value;
    }
}
