/*
 * Runnable with an int and three untyped slots that run casts and passes to one of three targets
 * chosen by c: MediaNotificationManager.a for 0, MediaSessionLegacyStub$2.a for 1, and
 * MediaSessionStub.t0 for any other value.
 */
package androidx.media3.session;

import java.util.List;

public final class q1_2
    implements Runnable {
  public final int c;
  public final Object i;
  public final int f;
  public final Object l;
  public final Object m;
  /**
   * Typed constructor for the SessionTask path; it fixes c at 2 so run reaches the default branch,
   * t0.
   */
  public q1_2(final MediaSessionStub.SessionTask task, 
    final MediaSessionImpl session, 
    final MediaSession.ControllerInfo controllerInfo, 
    final int sequence) {
    this.c = 2;
    this.i = task;
    this.l = session;
    this.m = controllerInfo;
    this.f = sequence;
  }
  /**
   * General constructor: the caller must place values whose types match what the chosen branch
   * casts i, l and m to.
   */
  public q1_2(final int sequence, final int opcode, 
    final Object owner, final Object target, final Object argument) {
    this.c = opcode;
    this.i = owner;
    this.f = sequence;
    this.l = target;
    this.m = argument;
  }
  @Override public final void run() {
    switch (this.c) {
      // The default branch passes the int f last, after the task, session and controller; branches
      // 1 and 0 pass it second, right after the owner.
      default: {
        MediaSessionStub
                   .t0((MediaSessionStub.SessionTask) this.i
                   , (MediaSessionImpl) this.l
                   , (MediaSession.ControllerInfo) this.m
                   , this.f);
        break;
      }
      case 1: {
        MediaSessionLegacyStub$2
                    .a((MediaSessionLegacyStub$2) this.i
                    , this.f
                    , (List) this.l
                    , (MediaSession.ControllerInfo) this.m);
        break;
      }
      case 0: {
        MediaNotificationManager
                     .a((MediaNotificationManager) this.i
                  , this.f
                  , (MediaSession) this.l
                  , (MediaNotification) this.m);
      }
    }
  }
}
