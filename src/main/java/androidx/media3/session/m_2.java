/*
 * Carries a MediaControllerImplBase and an int so one object can serve either as a listener event
 * or as a remote session task, with c choosing the target in both roles. The opcode values are
 * split between the roles: 3, 4, 6, 7 and 9 are named in invoke, while 0, 1, 2, 5 and 8 are named
 * in run; each method sends any value it does not name to its default target.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class m_2
    implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {
  public final int c;
  public final MediaControllerImplBase f;
  /**
   * Passed right after base to every target, ahead of the listener in invoke and ahead of the
   * service and call id in run.
   */
  public final int i;
  public m_2(final MediaControllerImplBase base, 
    final int sequence, final int opcode) {
    this.c = opcode;
    this.f = base;
    this.i = sequence;
  }
  @Override public void invoke(final Object object) {
    switch (this.c) {
      case 3: {
        MediaControllerImplBase.S0(this.f
           , this.i
           , (Player.Listener) object);
        break;
      }
      case 4: {
        MediaControllerImplBase.j1(this.f
           , this.i
           , (Player.Listener) object);
        break;
      }
      case 6: {
        MediaControllerImplBase.o(this.f
           , this.i
           , (Player.Listener) object);
        break;
      }
      case 7: {
        MediaControllerImplBase.A0(this.f
           , this.i
           , (Player.Listener) object);
        break;
      }
      case 9: {
        MediaControllerImplBase.s(this.f
           , this.i
           , (Player.Listener) object);
        break;
      }
      // Reached by every c other than 3, 4, 6, 7 and 9, so a run-only opcode used as an event ends
      // up calling f.
      default: {
        MediaControllerImplBase.f(this.f
           , this.i
           , (Player.Listener) object);
      }
    }
  }
  @Override public void run(final IMediaSession service, 
    final int callId) throws RemoteException {
    switch (this.c) {
      case 0: {
        MediaControllerImplBase.g(this.f, this.i, service, callId);
        break;
      }
      case 1: {
        MediaControllerImplBase.N0(this.f, this.i, service, callId);
        break;
      }
      case 2: {
        MediaControllerImplBase.K0(this.f, this.i, service, callId);
        break;
      }
      case 5: {
        MediaControllerImplBase.Y(this.f, this.i, service, callId);
        break;
      }
      case 8: {
        MediaControllerImplBase.t0(this.f, this.i, service, callId);
        break;
      }
      // Likewise, c values named only in invoke, such as 3, reach b1 here.
      default: {
        MediaControllerImplBase.b1(this.f, this.i, service, callId);
      }
    }
  }
}
