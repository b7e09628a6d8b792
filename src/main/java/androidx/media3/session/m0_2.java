/*
 * Wraps one boolean and an opcode so the same object can act as a PlayerWrapper consumer, a
 * Player.Listener event and a per-controller task. accept and run pick their MediaSessionStub or
 * PlayerListener target by c, while invoke ignores c and always calls MediaControllerImplBase.b.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class m0_2
    implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
  public final int c;
  public final boolean f;
  public m0_2(final boolean enabled, final int opcode) {
    this.c = opcode;
    this.f = enabled;
  }
  @Override public void accept(final Object object) {
    switch (this.c) {
      // Any c except 4 and 5 reaches V, including the values 1 and 2 that run treats specially.
      default: {
        MediaSessionStub.V(this.f, (PlayerWrapper) object);
        break;
      }
      case 5: {
        MediaSessionStub.t(this.f, (PlayerWrapper) object);
        break;
      }
      case 4: {
        MediaSessionStub.e0(this.f, (PlayerWrapper) object);
        break;
      }
    }
  }
  @Override public void invoke(final Object object) {
    MediaControllerImplBase.b(this.f, (Player.Listener) object);
  }
  @Override public void run(final MediaSession.ControllerCb controller, 
    final int sequence) {
    switch (this.c) {
      // Here c values 1 and 2 pick p and n; every other value, including 4 and 5, goes to w.
      default: {
        MediaSessionImpl.PlayerListener.w(this.f
                   , controller
                   , sequence);
        break;
      }
      case 1: {
        MediaSessionImpl.PlayerListener.p(this.f
                   , controller
                   , sequence);
        break;
      }
      case 2: {
        MediaSessionImpl.PlayerListener.n(this.f
                   , controller
                   , sequence);
      }
    }
  }
}
