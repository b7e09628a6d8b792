/*
 * AsyncCommand whose run holds no state and returns the static value
 * com.google.common.util.concurrent.f0_2.f.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.k0_2;

public final class n2_2
    implements ConnectedControllersManager.AsyncCommand {
  @Override public final k0_2 run() {
    return com.google.common.util.concurrent.f0_2.f;
  }
}
