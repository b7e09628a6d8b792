/*
 * Builds a table from HomeSectionType ordinals to small switch labels, once, when the class is
 * initialized.
 */
package app.home;

import com.m3u.data.database.model.HomeSectionType;

public abstract class SwitchMapHolder {
    // Switch labels indexed by SectionType ordinal.
    public static final int[] $SwitchMap$app$content$SectionType;

    static {
        // Sized to the number of enum constants, so every ordinal has a slot, and each slot starts
        // at 0.
        int[] ordinals = new int[HomeSectionType.values().length];
        try {
            // Ordinals 0, 3, 6 and 4 get labels 1 to 4 in that order. Every other ordinal keeps 0,
            // which matches none of those labels in a switch over this table.
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[4] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$content$SectionType = ordinals;
    }
}
