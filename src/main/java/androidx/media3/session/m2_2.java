/*
 * SessionTask holding a list that returns the result of MediaSessionStub.z when c is 0, or of
 * MediaSessionStub.I otherwise, each given the list followed by the session, controller and
 * sequence number.
 */
package androidx.media3.session;

import java.util.List;

public final class m2_2
    implements MediaSessionStub.SessionTask {
  public final int c;
  public final List f;
  /**
   * The parameter type is ga.d1_2 but it is stored in a List field, so it has to be assignable to
   * List.
   */
  public m2_2(final int opcode, final ga.d1_2 items) {
    this.c = opcode;
    this.f = items;
  }
  @Override public final Object run(final MediaSessionImpl sessionImpl, 
    final MediaSession.ControllerInfo controllerInfo, final int sequence) {
    switch (this.c) {
      case 0: {
        return MediaSessionStub.z(this.f
                     , sessionImpl
                     , controllerInfo
                     , sequence);
      }
      default: {
        return MediaSessionStub.I(this.f
                     , sessionImpl
                     , controllerInfo
                     , sequence);
      }
    }
  }
}
