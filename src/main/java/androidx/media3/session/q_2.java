/*
 * Remote session task that holds a MediaControllerImplBase and two ints and forwards them, with
 * the service and call id, to a static method chosen by c: z for 0, y0 for 1, m0 for any other
 * value.
 */
package androidx.media3.session;

import android.os.RemoteException;

public final class q_2
    implements MediaControllerImplBase.RemoteSessionTask {
  /**
   * The two ints are passed as i then l in every branch, matching the constructor order.
   */
  public final int i;
  public final MediaControllerImplBase f;
  public final int c;
  public final int l;
  public q_2(final MediaControllerImplBase base, 
    final int firstValue, final int secondValue, final int opcode) {
    this.c = opcode;
    this.f = base;
    this.i = firstValue;
    this.l = secondValue;
  }
  @Override public final void run(final IMediaSession service, 
    final int callId) throws RemoteException {
    switch (this.c) {
      // Listed first, but default runs only when c is neither 0 nor 1, because Java matches case
      // labels regardless of their position.
      default: {
        MediaControllerImplBase
                     .m0(this.f
                 , this.i
                 , this.l
                 , service
                 , callId);
        break;
      }
      case 1: {
        MediaControllerImplBase
                     .y0(this.f
                 , this.i
                 , this.l
                 , service
                 , callId);
        break;
      }
      case 0: {
        MediaControllerImplBase
                     .z(this.f
                 , this.i
                 , this.l
                 , service
                 , callId);
      }
    }
  }
}
