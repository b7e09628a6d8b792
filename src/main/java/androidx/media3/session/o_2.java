/*
 * Holds two ints used either as a PlayerWrapper consumer, calling MediaSessionStub.Y when c is 1
 * and h0 otherwise, or as a Player.Listener event that always calls MediaControllerImplBase.t
 * regardless of c.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class o_2
    implements ListenerSet.Event, Consumer {
  public final int c;
  public final int f;
  public final int i;
  public o_2(final int index, final int value, final int opcode) {
    this.c = opcode;
    // Every target receives f then i, before the object argument.
    this.f = index;
    this.i = value;
  }
  @Override public void accept(final Object object) {
    switch (this.c) {
      default: {
        MediaSessionStub.h0(this.f, this.i, (PlayerWrapper) object);
        break;
      }
      case 1: {
        MediaSessionStub.Y(this.f, this.i, (PlayerWrapper) object);
      }
    }
  }
  @Override public void invoke(final Object object) {
    MediaControllerImplBase.t(this.f, this.i, (Player.Listener) object);
  }
}
