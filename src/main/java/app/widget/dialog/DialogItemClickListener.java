/*
 * Forwards a list item click to the AlertParams item listener, passing the controller's b and the
 * clicked position. It then dismisses b unless cancelable is set.
 */
package app.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController dialogHolder;
    public final AlertParams owner;

    public DialogItemClickListener(AlertParams alertParams, AlertController alertController) {
        this.owner = alertParams;
        this.dialogHolder = alertController;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i10, long j2) {
        AlertParams alertParams = this.owner;
        // itemClickListener must be set before any click arrives. The clicked position i10 is
        // passed as the listener's which argument.
        alertParams.itemClickListener.onClick(this.dialogHolder.b, i10);
        if (!alertParams.cancelable) {
            this.dialogHolder.b.dismiss();
        }
    }
}
