/*
 * Adapts a controller and a sequence number into a Consumer: accept casts its argument to k0_2 and
 * forwards it, after both stored values, to MediaSessionStub.n when c is 0 or to
 * MediaSessionStub.i0 for every other c.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.k0_2;

public final class k2_2
    implements Consumer {
  public final int c;
  public final MediaSession.ControllerInfo f;
  public final int i;
  public k2_2(final MediaSession.ControllerInfo controllerInfo, 
    final int sequence, final int opcode) {
    this.c = opcode;
    this.f = controllerInfo;
    this.i = sequence;
  }
  @Override public final void accept(final Object object) {
    switch (this.c) {
      case 0: {
        MediaSessionStub.n(this.f
                   , this.i
                   , (k0_2) object);
        break;
      }
      // Any c other than 0 lands here, so an unexpected opcode still calls i0 rather than failing.
      default: {
        MediaSessionStub.i0(this.f
                   , this.i
                   , (k0_2) object);
      }
    }
  }
}
