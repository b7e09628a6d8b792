/*
 * Pairs a MediaControllerImplBase with one boolean and serves as both a Player.Listener event and
 * a remote session task, choosing the target by c. In invoke, c 1 calls o0 and any other value
 * calls e; in run, 0 calls i, 2 calls r0 and every other value calls h0.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class p_2
    implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {
  public final int c;
  public final MediaControllerImplBase f;
  public final boolean i;
  public p_2(final MediaControllerImplBase base, 
    final boolean enabled, final int opcode) {
    this.c = opcode;
    this.f = base;
    this.i = enabled;
  }
  @Override public void invoke(final Object object) {
    switch (this.c) {
      case 1: {
        MediaControllerImplBase.o0(this.f
                 , this.i
                 , (Player.Listener) object);
        break;
      }
      default: {
        MediaControllerImplBase.e(this.f
                 , this.i
                 , (Player.Listener) object);
      }
    }
  }
  @Override public void run(final IMediaSession service, 
    final int callId) throws RemoteException {
    switch (this.c) {
      case 0: {
        MediaControllerImplBase.i(this.f, this.i, service, callId);
        break;
      }
      // Though written between the cases, default still catches only values other than 0 and 2,
      // and its break keeps it from falling into case 2.
      default: {
        MediaControllerImplBase.h0(this.f, this.i, service, callId);
        break;
      }
      case 2: {
        MediaControllerImplBase.r0(this.f, this.i, service, callId);
      }
    }
  }
}
