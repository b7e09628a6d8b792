/*
 * Remote session task that captures a list and a controller. Once it is given an IMediaSession and
 * an integer, it forwards all four values to one of two static methods of MediaControllerImplBase.
 */
package androidx.media3.session;

import android.os.RemoteException;

import java.util.List;

public final class y_2 implements MediaControllerImplBase.RemoteSessionTask {
    public final int commandType;
    public final MediaControllerImplBase controllerImpl;
    public final List commands;

    public y_2(int i, List list, MediaControllerImplBase mediaControllerImplBase) {
        this.commandType = i;
        this.controllerImpl = mediaControllerImplBase;
        this.commands = list;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        switch (this.commandType) {
            case 0:
                MediaControllerImplBase.L(this.controllerImpl, this.commands, iMediaSession, i);
                break;
            // Any selector other than 0 takes this branch; a RemoteException from either target
            // propagates to the caller.
            default:
                MediaControllerImplBase.p(this.controllerImpl, this.commands, iMediaSession, i);
                break;
        }
    }
}
