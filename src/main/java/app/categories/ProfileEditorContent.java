/*
 * Builds the create-profile form as a fixed sequence of items in a lazy list scope. Every item
 * except the footer wraps a content object in a d1.h_2 and adds it with c0.h_2.n. The order is: a
 * SetupScreenContent with onBack, a ProfileHeaderLambda over nameState, a SourceTypeSection, three
 * KidsSettingsContent toggles, the audio and subtitle LanguagePickerSection items, the
 * CreateProfileButton and SearchChannelsQuery.footerItem. The state objects are shared by
 * reference. The same name, toggle and language states given to the sections are handed again to
 * CreateProfileButton, so its action sees the values those sections hold.
 */
package app.categories;

import android.content.Context;

import app.background.ProfileHeaderLambda;
import app.epg.KidsSettingsContent;
import app.home.SetupScreenContent;

import java.util.List;

public final class ProfileEditorContent implements zd.l_2 {
    public final zd.a_2 onBack;
    public final h1.r_2 modifier;
    public final v0.z0_2 nameState;
    public final v0.y0_2 selectedIndexState;
    public final Context context;
    public final v0.z0_2 sourceState;
    public final v0.z0_2 firstToggleState;
    public final v0.z0_2 secondToggleState;
    public final v0.z0_2 thirdToggleState;
    public final List audioLanguages;
    public final v0.z0_2 audioLanguageState;
    public final List subtitleLanguages;
    public final v0.z0_2 subtitleLanguageState;
    public final zd.u_2 onCreate;

    public ProfileEditorContent(zd.a_2 onBack, h1.r_2 modifier, v0.z0_2 nameState, v0.y0_2 selectedIndexState, Context context,
            v0.z0_2 sourceState, v0.z0_2 firstToggleState, v0.z0_2 secondToggleState, v0.z0_2 thirdToggleState,
            List audioLanguages, v0.z0_2 audioLanguageState, List subtitleLanguages, v0.z0_2 subtitleLanguageState,
            zd.u_2 onCreate) {
        this.onBack = onBack;
        this.modifier = modifier;
        this.nameState = nameState;
        this.selectedIndexState = selectedIndexState;
        this.context = context;
        this.sourceState = sourceState;
        this.firstToggleState = firstToggleState;
        this.secondToggleState = secondToggleState;
        this.thirdToggleState = thirdToggleState;
        this.audioLanguages = audioLanguages;
        this.audioLanguageState = audioLanguageState;
        this.subtitleLanguages = subtitleLanguages;
        this.subtitleLanguageState = subtitleLanguageState;
        this.onCreate = onCreate;
    }

    @Override
    public final Object invoke(Object o) {
        c0.h_2 lazyListScope = (c0.h_2) o;
        lazyListScope.getClass();
        // Items are added in the order of these calls, so moving an n call moves that section in
        // the list.
        SetupScreenContent setupScreenContent = new SetupScreenContent(7, this.onBack);
        c0.h_2.n(lazyListScope, null, new d1.h_2(-68004222, setupScreenContent, true), 3);
        v0.z0_2 nameState = this.nameState;
        ProfileHeaderLambda profileHeaderLambda = new ProfileHeaderLambda(modifier, nameState, 5);
        c0.h_2.n(lazyListScope, null, new d1.h_2(1019846635, profileHeaderLambda, true), 3);
        v0.y0_2 selectedIndexState = this.selectedIndexState;
        // nameState goes to the source section as well, so that section and the header share the
        // same name state object.
        SourceTypeSection sourceTypeSection = new SourceTypeSection(selectedIndexState, context, sourceState, nameState, 1);
        c0.h_2.n(lazyListScope, null, new d1.h_2(-315527094, sourceTypeSection, true), 3);
        v0.z0_2 firstToggleState = this.firstToggleState;
        // KidsSettingsContent variants 11, 12 and 13 select which toggle body each state drives.
        // firstToggleState goes with 11, secondToggleState with 12 and thirdToggleState with 13.
        KidsSettingsContent kidsSettingsContent = new KidsSettingsContent(11, firstToggleState);
        c0.h_2.n(lazyListScope, null, new d1.h_2(-1650900823, kidsSettingsContent, true), 3);
        v0.z0_2 secondToggleState = this.secondToggleState;
        KidsSettingsContent kidsSettingsContent2 = new KidsSettingsContent(12, secondToggleState);
        c0.h_2.n(lazyListScope, null, new d1.h_2(1308692744, kidsSettingsContent2, true), 3);
        v0.z0_2 thirdToggleState = this.thirdToggleState;
        KidsSettingsContent kidsSettingsContent3 = new KidsSettingsContent(13, thirdToggleState);
        c0.h_2.n(lazyListScope, null, new d1.h_2(-26680985, kidsSettingsContent3, true), 3);
        v0.z0_2 audioLanguageState = this.audioLanguageState;
        // LanguagePickerSection variant 2 gives the audio title and variant 3 the subtitle title,
        // which matches the lists passed in.
        LanguagePickerSection languagePickerSection = new LanguagePickerSection(audioLanguages, audioLanguageState, 2);
        c0.h_2.n(lazyListScope, null, new d1.h_2(-1362054714, languagePickerSection, true), 3);
        v0.z0_2 subtitleLanguageState = this.subtitleLanguageState;
        LanguagePickerSection languagePickerSection2 = new LanguagePickerSection(subtitleLanguages, subtitleLanguageState, 3);
        c0.h_2.n(lazyListScope, null, new d1.h_2(1597538853, languagePickerSection2, true), 3);
        // The states are passed in a different order from the fields here. thirdToggleState comes
        // last, after the language states, to match CreateProfileButton's constructor.
        CreateProfileButton createProfileButton = new CreateProfileButton(onCreate, nameState, selectedIndexState, firstToggleState,
                secondToggleState, audioLanguageState, subtitleLanguageState, thirdToggleState);
        c0.h_2.n(lazyListScope, null, new d1.h_2(262165124, createProfileButton, true), 3);
        c0.h_2.n(lazyListScope, null, SearchChannelsQuery.footerItem, 3);
        return kd.b0_2.a;
    }
}
