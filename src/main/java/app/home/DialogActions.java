/*
 * Composable callback that draws a four-string element with the Composer from the first invoke
 * argument. The constructor chosen sets variant 0 for the soft update banner or variant 1 for the
 * empty state.
 */
package app.home;

import h1.Modifier;

import kd.Unit;

import app.thumbnail.EmptyStateContent;
import thumbnail.EmptyStateScope;

import v0.Composer;
import v0.v_2;

import zd.Function0;
import zd.Function2;

public final class DialogActions implements Function2 {
  public final int variant;
  /**
   * Holds a Function0 in variant 0 and an EmptyStateScope in variant 1. invoke casts it by
   * variant, so a mismatched constructor would fail at the cast.
   */
  public final Object callback;
  public final String extra;
  public final String name;
  public final Modifier navigator;
  public final String note;
  public final String url;

  /**
   * Modifier-then-EmptyStateScope order builds variant 1. The four strings reach EmptyState in the
   * same order.
   */
  public DialogActions(String str, String str2, String str3, String str4, Modifier modifier, EmptyStateScope emptyStateScope, int i) {
    this.variant = 1;
    this.name = str;
    this.url = str2;
    this.note = str3;
    this.extra = str4;
    this.navigator = modifier;
    this.callback = emptyStateScope;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.variant) {
      case 0:
        {
          ZeroCallback:
          {
            Function0 callback = (Function0) this.callback;
            Composer emit = (Composer) obj;
            int changed = v_2.H(1);
            HomeUiKt.SoftUpdateBanner(this.name, this.url, this.note, this.extra, callback, this.navigator, emit, changed);
          }
          break;
        }
      default:
        {
          EmptyStateScope callback2 = (EmptyStateScope) this.callback;
          Composer SpecialScreenStates$lambda$2 = (Composer) obj;
          int changed2 = v_2.H(1);
          EmptyStateContent.EmptyState(this.name, this.url, this.note, this.extra, this.navigator, callback2, SpecialScreenStates$lambda$2, changed2);
          break;
        }
    }
    return Unit.INSTANCE;
  }

  /**
   * Function0-then-Modifier order builds variant 0, the soft update banner.
   */
  public DialogActions(String str, String str2, String str3, String str4, Function0 function0, Modifier modifier, int i) {
    this.variant = 0;
    this.name = str;
    this.url = str2;
    this.note = str3;
    this.extra = str4;
    this.callback = function0;
    this.navigator = modifier;
  }
}
