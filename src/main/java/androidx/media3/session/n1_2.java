/*
 * Implements t_2 by applying a LibraryResult to the stored legacy library stub: apply returns the
 * k0_2 produced by MediaLibraryServiceLegacyStub.l when c is 0, or by
 * MediaLibraryServiceLegacyStub.n otherwise.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.k0_2;
import com.google.common.util.concurrent.t_2;

public final class n1_2
    implements t_2 {
  public final int c;
  public final MediaLibraryServiceLegacyStub f;
  public n1_2(final MediaLibraryServiceLegacyStub stub, 
    final int opcode) {
    this.c = opcode;
    this.f = stub;
  }
  @Override public final k0_2 apply(final Object object) {
    switch (this.c) {
      case 0: {
        return MediaLibraryServiceLegacyStub.l(this.f
                 , (LibraryResult) object);
      }
      default: {
        return MediaLibraryServiceLegacyStub.n(this.f
                 , (LibraryResult) object);
      }
    }
  }
}
