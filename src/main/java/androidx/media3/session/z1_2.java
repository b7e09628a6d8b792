/*
 * Carries a long value into two call paths. As a Consumer it hands the value with a PlayerWrapper
 * to MediaSessionStub. As a remote controller task it forwards the value, the ControllerCb and the
 * integer to one of two PlayerListener methods.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class z1_2 implements MediaSessionImpl.RemoteControllerTask, Consumer {
    public final int kind;
    public final long positionMs;

    public z1_2(long positionMs, int i) {
        this.kind = i;
        this.positionMs = positionMs;
    }

    /**
     * The selector plays no part here; only run reads it.
     */
    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        MediaSessionStub.j0(this.positionMs, (PlayerWrapper) obj);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) {
        switch (this.kind) {
            case 0:
                MediaSessionImpl.PlayerListener.i(this.positionMs, controllerCb, i);
                break;
            default:
                MediaSessionImpl.PlayerListener.q(this.positionMs, controllerCb, i);
                break;
        }
    }
}
