/*
 * Fills a table sized to MemberKind's value count with 1, 2 and 3 at indexes 0 to 2, for switches
 * over MemberKind. Any further index keeps the default 0.
 */
package app.model.members;

import app.reflect.MemberKind;

public abstract class SwitchMapHolder {
    // Maps MemberKind ordinals to switch case indices.
    public static final int[] $SwitchMap$app$reflect$MemberKind;

    static {
        int[] is = new int[MemberKind.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$reflect$MemberKind = is;
    }
}
