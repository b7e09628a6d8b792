package elevation.overlay;

import android.content.Context;

import com.m3u.tv.R;

import app.ui2.ChannelUiKt;
import theme.IconsRounded;

/**
 * Holds the theme values related to the overlay color applied to a surface at an
 * elevation.
 */
public final class ElevationOverlayProvider {
    /**
     * Math.round(5.1) is 5, so the offset is the int 5.
     */
    public static final int MIN_ELEVATION_OFFSET = (int) Math.round(5.1);

    public final boolean enabled;
    public final int elevationOverlayColor;
    public final int elevationOverlayAccentColor;
    public final int surfaceColor;

    public final float displayDensity;

    /**
     * Constructs an instance of {@code ElevationOverlayProvider}.
     *
     * This extracts the theme attributes from the given context.
     */
    public ElevationOverlayProvider(Context context) {
        // All theme values are read once into final fields. A theme change needs a new instance.
        this.enabled =
                ChannelUiKt.resolveThemeBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor =
                IconsRounded.resolveColor(context, R.attr.elevationOverlayColor, 0);
        this.elevationOverlayAccentColor =
                IconsRounded.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = IconsRounded.resolveColor(context, R.attr.colorSurface, 0);
        // Density converts dp to pixels. For example, 4dp at density 2.0 is 8px.
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
