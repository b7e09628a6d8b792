/*
 * Routes a view click to one of three actions by kind. For an AlertController it sends the message
 * bound to the clicked button and then posts a message to the controller's handler. For an
 * ActionMode it calls a, and for a Toolbar it collapses the expanded action view when one exists.
 */
package app.widget.dialog;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.menu.MenuEntry;
import app.view.ActionMode;
import app.widget.ExpandedMenuPresenter;

public final class DialogClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogClickDispatcher(Object obj, int i10) {
        this.kind = i10;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        MenuEntry menuEntry;
        int i10 = this.kind;
        Object obj = this.owner;
        switch (i10) {
            case 0:
                AlertController controller = (AlertController) obj;
                Message messageObtain = null;
                Message message;
                // Buttons are checked in the order h_3, k, n against messages j, m, p. A button
                // whose message is null sends nothing. Message.obtain copies the stored message,
                // so the original is still there to copy again on later clicks.
                if (view != controller.h_3 || (message = controller.j) == null) {
                    Message message2 = controller.m;
                    if (view != controller.k || message2 == null) {
                        Message message3 = controller.p;
                        if (view == controller.n && message3 != null) {
                            messageObtain = Message.obtain(message3);
                        }
                    } else {
                        messageObtain = Message.obtain(message2);
                    }
                } else {
                    messageObtain = Message.obtain(message);
                }
                if (messageObtain != null) {
                    messageObtain.sendToTarget();
                }
                // This runs after every button click, even when no button message was sent. It
                // sends what 1 with the controller's b to handler D.
                controller.D.obtainMessage(1, controller.b).sendToTarget();
                break;
            case 1:
                ((ActionMode) obj).a();
                break;
            default:
                // Either T or its f may be null; in both cases nothing is collapsed.
                ExpandedMenuPresenter presenter = ((Toolbar) obj).T;
                if (presenter == null) {
                    menuEntry = null;
                } else {
                    menuEntry = presenter.f;
                }
                if (menuEntry != null) {
                    menuEntry.collapseActionView();
                }
                break;
        }
    }
}
