/*
 * A mutable holder of the pieces an alert dialog is built from: title, icon, content and custom
 * views, button labels with their listeners, and a list adapter with its item listener and
 * selection.
 */
package app.widget.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import app.menu.MenuListAdapter;

public final class AlertParams {
    public View contentView;
    public final ContextThemeWrapper context;
    public CharSequence title;
    public final LayoutInflater inflater;
    public Drawable icon;
    /**
     * Starts at -1, which is the usual Android value for no checked item.
     */
    public int checkedItem = -1;
    public MenuListAdapter listAdapter;
    public DialogInterface.OnClickListener itemClickListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public Object selectedItem;
    /**
     * DialogItemClickListener dismisses the dialog after an item click only when this is false.
     */
    public boolean cancelable;
    public View customView;

    public AlertParams(ContextThemeWrapper contextThemeWrapper) {
        this.context = contextThemeWrapper;
        // The inflater is taken from the theme wrapper, so views it inflates use that wrapper's
        // theme.
        this.inflater = (LayoutInflater) contextThemeWrapper.getSystemService("layout_inflater");
    }
}
