/*
 * Stores three untyped values and an int whose roles differ by constructor: the first constructor
 * fills f with a MediaControllerImplBase for accept, the second fills f with a
 * MediaLibrarySessionImpl for run. Neither method switches on c; c is passed through as an
 * argument instead.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.util.Consumer;

public final class q0
    implements Consumer, MediaSessionImpl.RemoteControllerTask {
  /**
   * accept and run cast f, i and l to different types, so an object built by one constructor works
   * only through the matching method; the other throws ClassCastException.
   */
  public final Object f;
  public final Object i;
  public final Object l;
  public final int c;
  public q0(final int opcode, 
    final SessionCommand command, final Bundle args, 
    final MediaControllerImplBase controller) {
    this.f = controller;
    this.i = command;
    this.l = args;
    this.c = opcode;
  }
  @Override public void accept(final Object object) {
    MediaControllerImplBase.X((MediaControllerImplBase) this.f
              , (SessionCommand) this.i
              , (Bundle) this.l
              , this.c
              , (MediaController.Listener) object);
  }
  /**
   * Here c is passed between the String and the LibraryParams, whereas accept passes it after the
   * Bundle.
   */
  @Override public void run(final MediaSession.ControllerCb controller, 
    final int sequence) throws RemoteException {
    MediaLibrarySessionImpl.T((MediaLibrarySessionImpl) this.f
              , (String) this.i
              , this.c
              , (MediaLibraryService.LibraryParams) this.l
              , controller
              , sequence);
  }
  public q0(final MediaLibrarySessionImpl session, 
    final String command, final int opcode, final MediaLibraryService.LibraryParams params) {
    this.f = session;
    this.i = command;
    this.c = opcode;
    this.l = params;
  }
}
