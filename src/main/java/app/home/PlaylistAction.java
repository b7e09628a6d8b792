/*
 * Callback that, depending on variant, draws a QR-code banner, an arrow-back icon or an episode
 * item with the Composer from the first invoke argument. Slot types depend on variant, so
 * constructor arguments must match the casts in the chosen case.
 */
package app.home;

import com.m3u.data.database.model.Channel;

import h1.Modifier;

import icons.IconsArrowBack;

import kd.Unit;

import java.util.Map;

import app.ui.series.SeriesComposablesKt;

import v0.Composer;
import v0.v_2;

import zd.Function0;
import zd.Function1;
import zd.Function2;

public final class PlaylistAction implements Function2 {
  public final int variant;
  public final Object first;
  /**
   * In variants 0 and 1 this value is OR-ed with 1 and passed through v_2.H. In variant 2 it is
   * the episode item's int argument, and v_2.H gets 1.
   */
  public final int second;
  public final Object third;
  public final Object zerothArg;

  /**
   * The first int is stored in second and the second int is the variant. For example, (4, 1, map,
   * onAction, modifier) draws ArrowBack with map, onAction and modifier, and passes v_2.H(5).
   */
  public PlaylistAction(int i, int i2, Object obj, Object obj2, Object obj3) {
    this.variant = i2;
    this.zerothArg = obj;
    this.first = obj2;
    this.third = obj3;
    this.second = i;
  }

  /**
   * The Channel overload always builds variant 2, the episode item.
   */
  public PlaylistAction(Channel channel, int i, Function0 function0, Modifier modifier, int i2) {
    this.variant = 2;
    this.zerothArg = channel;
    this.second = i;
    this.third = function0;
    this.first = modifier;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.variant) {
      case 0:
        {
          String name = (String) this.zerothArg;
          String url = (String) this.first;
          Function0 onDismiss = (Function0) this.third;
          Composer QrCodeBanner$lambda$0 = (Composer) obj;
          HomeUiKt.QrCodeBanner(name, url, onDismiss, QrCodeBanner$lambda$0, v_2.H(this.second | 1));
          break;
        }
      case 1:
        {
          Map current = (Map) this.zerothArg;
          Function1 onAction = (Function1) this.first;
          Modifier modifier = (Modifier) this.third;
          Composer ArrowBack$lambda$0 = (Composer) obj;
          IconsArrowBack.ArrowBack(current, onAction, modifier, ArrowBack$lambda$0, v_2.H(this.second | 1));
          break;
        }
      default:
        {
          Channel series = (Channel) this.zerothArg;
          Function0 onCardClick = (Function0) this.third;
          Modifier modifier2 = (Modifier) this.first;
          Composer composer = (Composer) obj;
          int $changed2 = v_2.H(1);
          SeriesComposablesKt.EpisodeItem(series, this.second, onCardClick, modifier2, composer, $changed2);
          break;
        }
    }
    return Unit.INSTANCE;
  }
}
