/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute, then reapplies
 * any theme given in the same attributes so that theme takes precedence over the overlay.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.m3u.tv.R;

import themed.ThemedContextWrapper;

public abstract class ThemeOverlays {
    public static final int[] THEME_ATTRS = new int[] {
            android.R.attr.theme,
            R.attr.theme
    };
    public static final int[] OVERLAY_ATTRS = new int[] {
            R.attr.materialThemeOverlay
    };

    public static Context createThemedContext(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray array =
                context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // A resource id of 0 means the attribute is unset; the array is recycled as soon as the id
        // is read.
        int themeOverlayId = array.getResourceId(0, 0);
        array.recycle();

        // Skip wrapping when there is no overlay or the context already carries it.
        boolean useThemeOverlay = themeOverlayId != 0
                && !(context instanceof ThemedContextWrapper
                && ((ThemedContextWrapper) context).themeResource == themeOverlayId);
        if (!useThemeOverlay) {
            return context;
        }

        ThemedContextWrapper contextThemeWrapper = new ThemedContextWrapper(context, themeOverlayId);
        array = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        // The android theme attribute is preferred, and the app theme attribute is used only when
        // the first one is 0.
        int[] themeAttrs = new int[] {array.getResourceId(0, 0), array.getResourceId(1, 0)};
        array.recycle();

        int finalTheme = themeAttrs[0] != 0 ? themeAttrs[0] : themeAttrs[1];
        if (finalTheme != 0) {
            // Applying the style with force true lets this theme overwrite values that the overlay
            // already set on the wrapper.
            contextThemeWrapper.getTheme().applyStyle(finalTheme, true);
        }
        return contextThemeWrapper;
    }
}
