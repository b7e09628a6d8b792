/*
 * Composable callback that draws ShimmerBar from a stored size, start, padding and modifier, using
 * the Composer from the first invoke argument.
 */
package app.home;

import h1.Modifier;

import kd.Unit;

import o1.e0_2;

import v0.Composer;
import v0.v_2;

import zd.Function2;

public final class SpacingAction implements Function2 {
  public final float size;
  public final float start;
  public final e0_2 padding;
  public final Modifier modifier;
  public final int changedFlags;

  public SpacingAction(float f, float f2, e0_2 padding, Modifier modifier, int changedFlags) {
    this.size = f;
    this.start = f2;
    this.padding = padding;
    this.modifier = modifier;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer ShimmerBar$lambda$0 = (Composer) obj;
    // changedFlags is OR-ed with 1 before v_2.H, so a stored 0 reaches it as 1 and a stored 6 as
    // 7.
    int changed = v_2.H(this.changedFlags | 1);
    HomeUiKt.ShimmerBar(this.size, this.start, this.padding, this.modifier, ShimmerBar$lambda$0, changed);
    return Unit.INSTANCE;
  }
}
