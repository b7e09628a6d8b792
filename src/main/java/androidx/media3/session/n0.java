/*
 * Consumer that forwards its MediaControllerImplBase, two booleans and an int, in the order i, l,
 * m, together with a MediaController.Listener, to MediaControllerImplBase.P when c is 0 and to r
 * for any other c.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class n0
    implements Consumer {
  public final boolean i;
  public final int c;
  public final MediaControllerImplBase f;
  public final boolean l;
  public final int m;
  public n0(final MediaControllerImplBase base, 
    final boolean flag, final boolean secondFlag, final int count, 
    final int opcode) {
    this.c = opcode;
    this.f = base;
    this.i = flag;
    this.l = secondFlag;
    this.m = count;
  }
  /**
   * The argument is cast to MediaController.Listener, so passing any other type throws
   * ClassCastException before either target runs.
   */
  @Override public final void accept(final Object object) {
    switch (this.c) {
      case 0: {
        MediaControllerImplBase.P(this.f
                 , this.i
                 , this.l
                 , this.m
                 , (MediaController.Listener) object);
        break;
      }
      default: {
        MediaControllerImplBase.r(this.f
                 , this.i
                 , this.l
                 , this.m
                 , (MediaController.Listener) object);
      }
    }
  }
}
