/*
 * SessionTask that holds one MediaItem and, when run with a session, controller and sequence
 * number, returns whatever the selected MediaSessionStub method returns: H for c 0, D for c 1 and
 * T for any other value.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;

public final class l2_2
    implements MediaSessionStub.SessionTask {
  public final int c;
  public final MediaItem f;
  public l2_2(final MediaItem mediaItem, final int opcode) {
    this.c = opcode;
    this.f = mediaItem;
  }
  /**
   * In every branch the MediaItem is passed first, ahead of the three run arguments.
   */
  @Override public final Object run(final MediaSessionImpl sessionImpl, 
    final MediaSession.ControllerInfo controllerInfo, final int sequence) {
    switch (this.c) {
      case 0: {
        return MediaSessionStub.H(this.f
                     , sessionImpl
                     , controllerInfo
                     , sequence);
      }
      case 1: {
        return MediaSessionStub.D(this.f
                     , sessionImpl
                     , controllerInfo
                     , sequence);
      }
      default: {
        return MediaSessionStub.T(this.f
                     , sessionImpl
                     , controllerInfo
                     , sequence);
      }
    }
  }
}
