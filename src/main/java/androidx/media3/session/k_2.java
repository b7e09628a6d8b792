/*
 * Runnable that, when run, passes the stored holder and controller to MediaController.Builder.a if
 * c is 0, and to MediaControllerHolder.i for any other c.
 */
package androidx.media3.session;

public final class k_2
    implements Runnable {
  public final int c;
  public final MediaController i;
  public final MediaControllerHolder f;
  public k_2(final MediaControllerHolder holder, 
    final MediaController controller, final int opcode) {
    this.c = opcode;
    this.f = holder;
    this.i = controller;
  }
  @Override public final void run() {
    switch (this.c) {
      case 0: {
        MediaController.Builder.a(f, i);
        break;
      }
      default: {
        MediaControllerHolder.i(f, i);
      }
    }
  }
}
