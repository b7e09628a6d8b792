/*
 * Runnable that passes a MediaLibrarySessionImpl, a k0_2 value, a controller and an int to
 * MediaLibrarySessionImpl.O when c is 0, or to N for any other c.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.k0_2;

public final class o1_2
    implements Runnable {
  public final int c;
  public final MediaLibrarySessionImpl f;
  public final MediaSession.ControllerInfo l;
  public final k0_2 i;
  public final int m;
  /**
   * The constructor takes the k0_2 value before the controller, and run keeps that order, passing
   * i before l and the int m last.
   */
  public o1_2(final MediaLibrarySessionImpl sessionImpl, 
    final k0_2 future, final MediaSession.ControllerInfo controllerInfo, 
    final int sequence, final int opcode) {
    this.c = opcode;
    this.f = sessionImpl;
    this.i = future;
    this.l = controllerInfo;
    this.m = sequence;
  }
  @Override public final void run() {
    switch (this.c) {
      case 0: {
        MediaLibrarySessionImpl
                     .O(this.f
                  , this.i
                  , this.l
                  , this.m);
        break;
      }
      default: {
        MediaLibrarySessionImpl
                     .N(this.f
                  , this.i
                  , this.l
                  , this.m);
      }
    }
  }
}
