/*
 * Callback whose one hook, for a loaded drawable, does nothing by default.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    default void onDrawableLoaded(Drawable drawable) {}
}
