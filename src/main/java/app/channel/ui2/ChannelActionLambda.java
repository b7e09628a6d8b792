/*
 * A no-argument callback that builds a ChannelLaunchBlock from the stored preference store and
 * channel, passes it with the stored scope to g0_2.z, then calls onDone and returns Unit. The type
 * chosen at construction picks the block's last argument: type 0 passes 0, and any other type
 * passes 2.
 */
package app.channel.ui2;

import com.m3u.data.database.model.Channel;

import app.preferences.PreferenceStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.home.e0_2;
import app.ui.home.g0_2;

public final class ChannelActionLambda implements Function0 {
    public final int type;
    public final e0_2 scope;
    public final Function0 onDone;
    public final PreferenceStore preferenceStore;
    public final Channel channel;

    public ChannelActionLambda(e0_2 scope, Function0 onDone, PreferenceStore preferenceStore, Channel channel, int type) {
        this.type = type;
        this.scope = scope;
        this.onDone = onDone;
        this.preferenceStore = preferenceStore;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        // Both branches differ only in the mode handed to ChannelLaunchBlock, and both call onDone
        // only after g0_2.z has returned.
        switch(this.type) {
            case 0: {
                ChannelLaunchBlock launchBlock = new ChannelLaunchBlock(this.preferenceStore, this.channel, null, 0);
                g0_2.z(this.scope, null, null, launchBlock, 3);
                this.onDone.invoke();
                break;
            }
            default: {
                ChannelLaunchBlock otherLaunchBlock = new ChannelLaunchBlock(this.preferenceStore, this.channel, null, 2);
                g0_2.z(this.scope, null, null, otherLaunchBlock, 3);
                this.onDone.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
