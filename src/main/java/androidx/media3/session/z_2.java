/*
 * Holds a PlaybackParameters value and offers it through three interfaces. As a Consumer it goes
 * to MediaSessionStub with a PlayerWrapper. As a ListenerSet event it goes with each
 * Player.Listener to one of two MediaControllerImplBase methods. As a remote controller task it
 * goes to PlayerListener with the ControllerCb and the integer.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class z_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
    /**
     * Only invoke reads the selector: 0 picks the first target, and any other value picks the
     * second.
     */
    public final int kind;
    public final PlaybackParameters parameters;

    public z_2(int i, PlaybackParameters playbackParameters) {
        this.kind = i;
        this.parameters = playbackParameters;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        MediaSessionStub.d0(this.parameters, (PlayerWrapper) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MediaControllerImplBase.O(this.parameters, (Player.Listener) obj);
                break;
            default:
                MediaControllerImplBase.e0(this.parameters, (Player.Listener) obj);
                break;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.h(this.parameters, controllerCb, i);
    }
}
