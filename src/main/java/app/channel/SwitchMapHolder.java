/*
 * Maps each PlaybackMode ordinal to a switch case number: only ordinal 5 gets case 1, and every
 * other entry stays 0.
 */
package app.channel;

import app.thumbnail.PlaybackMode;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$nc$PlaybackMode;

    static {
        int[] modes = new int[PlaybackMode.values().length];
        try {
            modes[5] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nc$PlaybackMode = modes;
    }
}
