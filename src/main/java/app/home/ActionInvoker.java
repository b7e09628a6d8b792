/*
 * Composable callback that draws one of two banners from a stored stream id, title and modifier.
 * The constructor overload chosen fixes which banner is drawn. The Composer comes from the first
 * invoke argument, and the second argument is ignored.
 */
package app.home;

import banner.BannerHost;

import h1.Modifier;

import kd.Unit;

import v0.Composer;
import v0.v_2;

import zd.Function2;

public final class ActionInvoker implements Function2 {
  public final int variant;
  public final Modifier navigator;
  public final int streamId;
  public final String title;

  /**
   * Putting the int first selects variant 0, which draws the trial banner through HomeUiKt.
   */
  public ActionInvoker(int streamId, String title, Modifier navigator, int i) {
    this.variant = 0;
    this.streamId = streamId;
    this.title = title;
    this.navigator = navigator;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int variant = this.variant;
    Composer composer = (Composer) obj;
    switch (variant) {
      case 0:
        {
          int $changed = v_2.H(1);
          HomeUiKt.TrialBanner(this.streamId, $changed, this.navigator, this.title, composer);
          break;
        }
      default:
        {
          int $changed2 = v_2.H(433);
          BannerHost.show(this.streamId, $changed2, this.navigator, this.title, composer);
          break;
        }
    }
    return Unit.INSTANCE;
  }

  /**
   * Putting the String first selects variant 1, which goes to BannerHost.show instead.
   */
  public ActionInvoker(String title, int streamId, Modifier navigator, int i) {
    this.variant = 1;
    this.title = title;
    this.streamId = streamId;
    this.navigator = navigator;
  }
}
