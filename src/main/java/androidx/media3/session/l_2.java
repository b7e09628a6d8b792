/*
 * Executor that hands each submitted Runnable to an owner-specific static method chosen by c:
 * MediaControllerHolder.h for 0, MediaLibrarySessionImpl.S for 1, MediaNotificationManager.b for
 * 2, or MediaSessionImpl.J for any other value.
 */
package androidx.media3.session;

import java.util.concurrent.Executor;

public final class l_2
    implements Executor {
  public final int c;
  /**
   * Stored as Object, so its runtime type must match the opcode; a mismatch makes execute throw
   * ClassCastException at the cast.
   */
  public final Object f;
  public l_2(final Object target, final int opcode) {
    this.c = opcode;
    this.f = target;
  }
  @Override public final void execute(final Runnable runnable) {
    switch (this.c) {
      case 0: {
        MediaControllerHolder.h((MediaControllerHolder) this.f
                  , runnable);
        break;
      }
      case 1: {
        MediaLibrarySessionImpl
                     .S((MediaLibrarySessionImpl) this.f
                  , runnable);
        break;
      }
      case 2: {
        MediaNotificationManager
                     .b((MediaNotificationManager) this.f
                  , runnable);
        break;
      }
      default: {
        MediaSessionImpl.J((MediaSessionImpl) this.f
                  , runnable);
      }
    }
  }
}
