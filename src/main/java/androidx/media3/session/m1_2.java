/*
 * Runnable holding an opcode and three untyped slots whose meaning depends on the opcode; run
 * casts the slots to the types the chosen static method needs and calls it. Opcodes 0 to 5 select
 * fixed targets across MediaLibraryServiceLegacyStub, MediaLibrarySessionImpl, MediaSessionImpl,
 * MediaSessionImpl.MediaPlayPauseKeyHandler and MediaSessionService, and any other value runs
 * MediaSessionStub.s.
 */
package androidx.media3.session;

import android.view.KeyEvent;

import androidx.media3.common.MediaItem;

import com.google.common.util.concurrent.k0_2;

public final class m1_2
    implements Runnable {
  public final int c;
  /**
   * f, i and l are Objects, so each creator must put values of the right types in the slots its
   * opcode expects; a wrong type fails with ClassCastException only when run executes.
   */
  public final Object f;
  public final Object i;
  public final Object l;
  public m1_2(final int opcode, final Object owner, 
    final Object argument, final Object payload) {
    this.c = opcode;
    this.f = owner;
    this.i = argument;
    this.l = payload;
  }
  @Override public final void run() {
    switch (this.c) {
      case 0: {
        MediaLibraryServiceLegacyStub
                     .c((MediaLibraryServiceLegacyStub) this.f
                  , (MediaSession.ControllerInfo) this.i
                  , (String) this.l);
        break;
      }
      case 1: {
        MediaLibraryServiceLegacyStub
                     .o((k0_2) this.f
                  , (com.google.common.util.concurrent.q0) this.i
                  , (MediaItem) this.l);
        break;
      }
      case 2: {
        MediaLibrarySessionImpl
                     .P((MediaLibrarySessionImpl) this.f
                  , (MediaSession.ControllerInfo) this.i
                  , (String) this.l);
        break;
      }
      case 3: {
        MediaSessionImpl.B((MediaSessionImpl) this.f
                  , (MediaSession.ControllerInfo) this.i
                  , (Runnable) this.l);
        break;
      }
      case 4: {
        MediaSessionImpl.MediaPlayPauseKeyHandler
                     .a((MediaSessionImpl.MediaPlayPauseKeyHandler) this.f
                  , (MediaSession.ControllerInfo) this.i
                  , (KeyEvent) this.l);
        break;
      }
      case 5: {
        // Unlike the other branches, the slots are passed in swapped order here: i, cast to
        // MediaNotificationManager, goes first and f, cast to MediaSessionService, second.
        MediaSessionService
                     .b((MediaNotificationManager) this.i
                  , (MediaSessionService) this.f
                  , (MediaSession) this.l);
        break;
      }
      default: {
        MediaSessionStub
                     .s((MediaSessionImpl) this.f
                  , (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.i
                  , (MediaSession.MediaItemsWithStartPosition) this.l);
      }
    }
  }
}
