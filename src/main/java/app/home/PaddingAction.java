/*
 * Composable callback that draws ShimmerList with a stored padding and size. It takes the Composer
 * from the first invoke argument and ignores the second.
 */
package app.home;

import kd.Unit;

import o1.e0_2;

import v0.Composer;
import v0.v_2;

import zd.Function2;

public final class PaddingAction implements Function2 {
  public final e0_2 padding;
  public final float size;

  public PaddingAction(e0_2 padding, float f, int i) {
    this.padding = padding;
    this.size = f;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer ShimmerList$lambda$1 = (Composer) obj;
    // The value given to v_2.H is always 1 here and is not taken from any stored flags.
    int $changed = v_2.H(1);
    HomeUiKt.ShimmerList(this.padding, this.size, ShimmerList$lambda$1, $changed);
    return Unit.INSTANCE;
  }
}
