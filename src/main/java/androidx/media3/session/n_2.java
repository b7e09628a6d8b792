/*
 * Binds a MediaControllerImplBase to an opcode so the same object can serve as a
 * MediaController.Listener consumer, a Player.Listener event, an iteration-finished event and a
 * remote session task. Each role has its own dispatch: accept names opcodes 0, 1 and 22, the
 * one-argument invoke names only 21, and run names 2 through 19 except 14, while the two-argument
 * invoke ignores c. Every switch has a default target, so an opcode meant for one role still calls
 * something when used in another.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class n_2
    implements Consumer, MediaControllerImplBase.RemoteSessionTask, 
    ListenerSet.IterationFinishedEvent, ListenerSet.Event {
  /**
   * Opcode values are shared across roles; for example 21 selects I0 in invoke but falls to J in
   * accept and to n in run.
   */
  public final int c;
  public final MediaControllerImplBase f;
  public n_2(final MediaControllerImplBase base, 
    final int opcode) {
    this.c = opcode;
    this.f = base;
  }
  @Override public void accept(final Object object) {
    switch (this.c) {
      case 0: {
        MediaControllerImplBase.e1(this.f, (MediaController.Listener) object);
        break;
      }
      case 1: {
        MediaControllerImplBase.w(this.f, (MediaController.Listener) object);
        break;
      }
      case 22: {
        MediaControllerImplBase.x0(this.f, (MediaController.Listener) object);
        break;
      }
      default: {
        MediaControllerImplBase.J(this.f, (MediaController.Listener) object);
      }
    }
  }
  @Override public void invoke(final Object object) {
    switch (this.c) {
      case 21: {
        MediaControllerImplBase.I0(this.f, (Player.Listener) object);
        break;
      }
      // Every c except 21, including all the accept and run opcodes, reaches M0.
      default:
        MediaControllerImplBase.M0(this.f, (Player.Listener) object);
    }
  }
  @Override public void run(final IMediaSession service, final int callId) 
     throws RemoteException {
    switch (this.c) {
      case 2: {
        MediaControllerImplBase.y(this.f, service, callId);
        break;
      }
      case 3: {
        MediaControllerImplBase.c(this.f, service, callId);
        break;
      }
      case 4: {
        MediaControllerImplBase.u0(this.f, service, callId);
        break;
      }
      case 5: {
        MediaControllerImplBase.F0(this.f, service, callId);
        break;
      }
      case 6: {
        MediaControllerImplBase.a0(this.f, service, callId);
        break;
      }
      case 7: {
        MediaControllerImplBase.J0(this.f, service, callId);
        break;
      }
      case 8: {
        MediaControllerImplBase.Q0(this.f, service, callId);
        break;
      }
      case 9: {
        MediaControllerImplBase.A(this.f, service, callId);
        break;
      }
      case 10: {
        MediaControllerImplBase.f1(this.f, service, callId);
        break;
      }
      case 11: {
        MediaControllerImplBase.l1(this.f, service, callId);
        break;
      }
      case 12: {
        MediaControllerImplBase.w0(this.f, service, callId);
        break;
      }
      case 13: {
        MediaControllerImplBase.i1(this.f, service, callId);
        break;
      }
      // No case 14 exists, so c = 14 goes to the default target n, along with 0, 1, 20, 21, 22 and
      // any other unlisted value.
      case 15: {
        MediaControllerImplBase.l(this.f, service, callId);
        break;
      }
      case 16: {
        MediaControllerImplBase.n1(this.f, service, callId);
        break;
      }
      case 17: {
        MediaControllerImplBase.z0(this.f, service, callId);
        break;
      }
      case 18: {
        MediaControllerImplBase.u(this.f, service, callId);
        break;
      }
      case 19: {
        MediaControllerImplBase.W0(this.f, service, callId);
        break;
      }
      default:
        MediaControllerImplBase.n(this.f, service, callId);
    }
  }
  /**
   * IterationFinishedEvent entry point: passes the listener and the FlagSet to B0 whatever the
   * value of c.
   */
  @Override public void invoke(final Object object, final FlagSet flags) {
    MediaControllerImplBase.B0(this.f, (Player.Listener) object, flags);
  }
}
