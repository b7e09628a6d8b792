/*
 * Runnable that carries a legacy library stub, a controller, a MediaBrowserServiceCompat.Result, a
 * Bundle and a String, and on run forwards all five to one of three static methods of
 * MediaLibraryServiceLegacyStub, always in the order stub, controller, result, bundle, string. The
 * target is fixed at construction: each constructor takes the same five types in a different
 * parameter order and stores its own value of c, so overload resolution, not an extra argument,
 * decides which method runs.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public final class l1_2
    implements Runnable {
  public final int c;
  public final MediaSession.ControllerInfo l;
  public final MediaLibraryServiceLegacyStub f;
  public final Bundle n;
  public final MediaBrowserServiceCompat.Result m;
  public final String i;
  public l1_2(final MediaLibraryServiceLegacyStub stub, 
    final MediaSession.ControllerInfo controllerInfo, 
    final MediaBrowserServiceCompat.Result result, final String mediaId, 
    final Bundle extras) {
    this.c = 0;
    this.f = stub;
    this.l = controllerInfo;
    this.i = mediaId;
    this.m = result;
    this.n = extras;
  }
  /**
   * Putting the String before the ControllerInfo is what tells this overload apart from the other
   * two; it sets c to 1, which routes run to m.
   */
  public l1_2(final MediaLibraryServiceLegacyStub stub, 
    final String mediaId, final MediaSession.ControllerInfo controllerInfo, 
    final MediaBrowserServiceCompat.Result result, final Bundle extras) {
    this.c = 1;
    this.f = stub;
    this.i = mediaId;
    this.l = controllerInfo;
    this.m = result;
    this.n = extras;
  }
  /**
   * Putting the Bundle before the String picks this overload, giving c = 2; run sends that value
   * to the default branch, g.
   */
  public l1_2(final MediaLibraryServiceLegacyStub stub, 
    final MediaSession.ControllerInfo controllerInfo, 
    final MediaBrowserServiceCompat.Result result, 
    final Bundle extras, final String mediaId) {
    this.c = 2;
    this.f = stub;
    this.l = controllerInfo;
    this.m = result;
    this.n = extras;
    this.i = mediaId;
  }
  @Override public final void run() {
    switch (this.c) {
      case 0: {
        MediaLibraryServiceLegacyStub
                     .e(this.f
                     , this.l
                     , this.m
                     , this.n
                     , this.i);
        break;
      }
      case 1: {
        MediaLibraryServiceLegacyStub
                     .m(this.f
                     , this.l
                     , this.m
                     , this.n
                     , this.i);
        break;
      }
      default: {
        MediaLibraryServiceLegacyStub
                     .g(this.f
                     , this.l
                     , this.m
                     , this.n
                     , this.i);
      }
    }
  }
}
