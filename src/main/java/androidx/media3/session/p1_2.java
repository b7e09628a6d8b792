/*
 * Runnable that hands a MediaLibrarySessionImpl, a k0_2 value and a controller to
 * MediaLibrarySessionImpl.Q when c is 0, or to M for any other c.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.k0_2;

public final class p1_2
    implements Runnable {
  public final int c;
  public final MediaLibrarySessionImpl f;
  public final MediaSession.ControllerInfo l;
  public final k0_2 i;
  /**
   * There is no int argument here; the three stored values are passed in the order session, k0_2
   * value, controller.
   */
  public p1_2(final MediaLibrarySessionImpl sessionImpl, 
    final k0_2 future, final MediaSession.ControllerInfo controllerInfo, 
    final int opcode) {
    this.c = opcode;
    this.f = sessionImpl;
    this.i = future;
    this.l = controllerInfo;
  }
  @Override public final void run() {
    switch (this.c) {
      case 0: {
        MediaLibrarySessionImpl
                     .Q(this.f
               , this.i
               , this.l);
        break;
      }
      default: {
        MediaLibrarySessionImpl
                     .M(this.f
               , this.i
               , this.l);
      }
    }
  }
}
