/*
 * Renders one titled language section inside a scope, with the title and inner list chosen by
 * variant. Each branch wraps a LanguageOptionList over the same languages and selected-language
 * state in d1.i_2.c, then hands it to TvProfileEditScreenKt.SettingSection. Variants 0 and 2 use
 * the audio title and variants 1 and 3 use the subtitle title. The LanguageOptionList variant
 * differs per branch: 0 maps to 1, 1 to 0, 2 to 3 and 3 to 2. ProfileEditorContent builds this
 * class with variants 2 and 3.
 */
package app.categories;

import java.util.List;

public final class LanguagePickerSection implements zd.q_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final List languages;
    public final v0.z0_2 selectedLanguageState;

    /**
     * languages is kept by reference and handed to a new LanguageOptionList on each pass through
     * invoke.
     */
    public LanguagePickerSection(List languages, v0.z0_2 selectedLanguageState, int variant) {
        this.variant = variant;
        this.languages = languages;
        this.selectedLanguageState = selectedLanguageState;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // All three arguments are cast before the switch, so a wrong argument type fails for every
        // variant.
        int variant = this.variant;
        c0.c_2 scope = (c0.c_2) o;
        v0.l_2 composer = (v0.l_2) o1;
        int changed = (Integer) o2;
        switch (variant) {
            case 0: {
                scope.getClass();
                // This is the same skip test as the other sections. Changed 16 goes to R, while
                // changed 17 composes because 17 & 17 is 17.
                boolean shouldCompose = (changed & 0x11) != 16;
                int forceFlag = changed & 1;
                v0.o_2 composerImpl = (v0.o_2) composer;
                if (composerImpl.O(forceFlag, shouldCompose)) {
                    // The inner list gets LanguageOptionList variant 1 here. Swapping these
                    // numbers between branches changes which list body renders under each title.
                    TvProfileEditScreenKt.SettingSection("Preferred Audio Language", d1.i_2.c(-864617947, new LanguageOptionList(languages, this.selectedLanguageState, 1), composerImpl), composerImpl, 54);
                } else {
                    composerImpl.R();
                }
                return kd.b0_2.a;
            }
            case 1: {
                scope.getClass();
                boolean shouldCompose = (changed & 0x11) != 16;
                int forceFlag = changed & 1;
                v0.o_2 composerImpl = (v0.o_2) composer;
                if (composerImpl.O(forceFlag, shouldCompose)) {
                    TvProfileEditScreenKt.SettingSection("Preferred Subtitle Language", d1.i_2.c(768279782, new LanguageOptionList(languages, this.selectedLanguageState, 0), composerImpl), composerImpl, 54);
                } else {
                    composerImpl.R();
                }
                return kd.b0_2.a;
            }
            case 2: {
                scope.getClass();
                boolean shouldCompose = (changed & 0x11) != 16;
                int forceFlag = changed & 1;
                v0.o_2 composerImpl = (v0.o_2) composer;
                if (composerImpl.O(forceFlag, shouldCompose)) {
                    TvProfileEditScreenKt.SettingSection("Preferred Audio Language", d1.i_2.c(1247322164, new LanguageOptionList(languages, this.selectedLanguageState, 3), composerImpl), composerImpl, 54);
                } else {
                    composerImpl.R();
                }
                return kd.b0_2.a;
            }
            // Any variant above 2 lands here and shows the subtitle title with LanguageOptionList
            // variant 2.
            default: {
                scope.getClass();
                boolean shouldCompose = (changed & 0x11) != 16;
                int forceFlag = changed & 1;
                v0.o_2 composerImpl = (v0.o_2) composer;
                if (composerImpl.O(forceFlag, shouldCompose)) {
                    TvProfileEditScreenKt.SettingSection("Preferred Subtitle Language", d1.i_2.c(-88051565, new LanguageOptionList(languages, this.selectedLanguageState, 2), composerImpl), composerImpl, 54);
                } else {
                    composerImpl.R();
                }
                return kd.b0_2.a;
            }
        }
    }
}
