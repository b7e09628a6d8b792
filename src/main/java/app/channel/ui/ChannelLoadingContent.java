/*
 * One content lambda with two behaviours, chosen by which constructor built it. The k1_2
 * constructor sets variant 0, which draws ChannelPagingSource.ScrollIndicator. The ArrayList
 * constructor sets variant 1, which draws EmptyStateContent.ActionRow. Both paths pass the
 * captured long and the modifier through.
 */
package app.channel.ui;

import app.feed.ChannelScreenKt;
import app.thumbnail.EmptyStateContent;

import java.util.ArrayList;

import h1.r_2;

import kd.Unit;

import u.k1_2;

import v0.Composer;
import v0.v_2;

import zd.Function2;

public final class ChannelLoadingContent implements Function2 {
    /**
     * Set only by the constructors: 0 for the k1_2 constructor, 1 for the list constructor. invoke
     * switches on it to choose which cast and call to make.
     */
    public final int variant;
    /**
     * Holds a k1_2 in variant 0 and an ArrayList in variant 1. The casts in invoke depend on that
     * pairing, so a new constructor must set a matching variant.
     */
    public final Object $channelList;
    public final r_2 $modifier;
    public final long $publishTime;

    public ChannelLoadingContent(final k1_2 state, final long publishTime, final r_2 modifier, final int i) {
        this.variant = 0;
        float spacing = ChannelScreenKt.Spacing;
        this.$channelList = state;
        this.$publishTime = publishTime;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                // Safe to cast only because variant 0 is produced solely by the constructor that
                // stores a k1_2.
                final k1_2 state = (k1_2) this.$channelList;
                final float spacing = ChannelScreenKt.Spacing;
                final Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                final int changed = v_2.H(0x181);
                ChannelPagingSource.ScrollIndicator(state, this.$publishTime, this.$modifier, composer, changed);
                break;
            }
            // Every value other than 0 lands here and treats the stored object as an ArrayList.
            // Only the list constructor sets such a value.
            default: {
                final ArrayList channelList = (ArrayList) this.$channelList;
                final Composer composer2 = (Composer)o;
                ((Integer)o2).intValue();
                final int changed2 = v_2.H(0x1B1);
                EmptyStateContent.ActionRow(channelList, this.$publishTime, this.$modifier, composer2, changed2);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor does not read ChannelScreenKt.Spacing the way the other one does. It only
     * stores the list, long and modifier.
     */
    public ChannelLoadingContent(final ArrayList channelList, final long publishTime, final r_2 modifier, final int i) {
        this.variant = 1;
        this.$channelList = channelList;
        this.$publishTime = publishTime;
        this.$modifier = modifier;
    }
}
