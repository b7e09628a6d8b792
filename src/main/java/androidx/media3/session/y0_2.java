/*
 * Wraps a controller-info value and an integer selector so that one class can serve as many
 * different ListenerSet events. When a ListenerSet delivers the event, invoke casts each listener
 * to Player.Listener. It then passes that listener, with the stored info, to one of the static
 * methods of MediaControllerImplLegacy picked by the selector.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class y0_2 implements ListenerSet.Event {
    /**
     * Picks the static method invoke calls: values 0 through 10 each have their own target, and
     * any other value uses the default branch.
     */
    public final int eventType;
    public final MediaControllerImplLegacy.ControllerInfo controllerInfo;

    public y0_2(MediaControllerImplLegacy.ControllerInfo controllerInfo, int i) {
        this.eventType = i;
        this.controllerInfo = controllerInfo;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                MediaControllerImplLegacy.z(this.controllerInfo, (Player.Listener) obj);
                break;
            case 1:
                MediaControllerImplLegacy.f(this.controllerInfo, (Player.Listener) obj);
                break;
            case 2:
                MediaControllerImplLegacy.j(this.controllerInfo, (Player.Listener) obj);
                break;
            case 3:
                MediaControllerImplLegacy.g(this.controllerInfo, (Player.Listener) obj);
                break;
            case 4:
                MediaControllerImplLegacy.A(this.controllerInfo, (Player.Listener) obj);
                break;
            case 5:
                MediaControllerImplLegacy.i(this.controllerInfo, (Player.Listener) obj);
                break;
            case 6:
                MediaControllerImplLegacy.v(this.controllerInfo, (Player.Listener) obj);
                break;
            case 7:
                MediaControllerImplLegacy.a(this.controllerInfo, (Player.Listener) obj);
                break;
            case 8:
                MediaControllerImplLegacy.o(this.controllerInfo, (Player.Listener) obj);
                break;
            case 9:
                MediaControllerImplLegacy.n(this.controllerInfo, (Player.Listener) obj);
                break;
            case 10:
                MediaControllerImplLegacy.y(this.controllerInfo, (Player.Listener) obj);
                break;
            // Catches every selector outside 0 to 10, negatives included, so invoke always reaches
            // some target.
            default:
                MediaControllerImplLegacy.d(this.controllerInfo, (Player.Listener) obj);
                break;
        }
    }
}
