/*
 * Consumer that binds a MediaControllerImplLegacy and a controller-info value. For each
 * MediaController.Listener it is handed, it calls one of four static methods of
 * MediaControllerImplLegacy with the implementation, the info and that listener. The selector
 * fixed at construction decides which method, and the stored pair is the same for every listener
 * accepted.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class z0_2 implements Consumer {
    /**
     * Selector for accept: 0, 1 and 2 have their own targets, and every other value uses the
     * default branch.
     */
    public final int kind;
    public final MediaControllerImplLegacy legacy;
    public final MediaControllerImplLegacy.ControllerInfo info;

    public z0_2(MediaControllerImplLegacy legacy, MediaControllerImplLegacy.ControllerInfo controllerInfo, int i) {
        this.kind = i;
        this.legacy = legacy;
        this.info = controllerInfo;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                MediaControllerImplLegacy.ControllerInfo controllerInfo = this.info;
                // The cast throws ClassCastException if the consumer is fed anything but a
                // MediaController.Listener; the same holds in every branch.
                MediaController.Listener listener = (MediaController.Listener) obj;
                MediaControllerImplLegacy.r(this.legacy, controllerInfo, listener);
                break;
            case 1:
                MediaControllerImplLegacy.ControllerInfo controllerInfo2 = this.info;
                MediaController.Listener listener2 = (MediaController.Listener) obj;
                MediaControllerImplLegacy.p(this.legacy, controllerInfo2, listener2);
                break;
            case 2:
                MediaControllerImplLegacy.ControllerInfo controllerInfo3 = this.info;
                MediaController.Listener listener3 = (MediaController.Listener) obj;
                MediaControllerImplLegacy.t(this.legacy, controllerInfo3, listener3);
                break;
            default:
                MediaControllerImplLegacy.ControllerInfo controllerInfo4 = this.info;
                MediaController.Listener listener4 = (MediaController.Listener) obj;
                MediaControllerImplLegacy.m(this.legacy, controllerInfo4, listener4);
                break;
        }
    }
}
