/*
 * Provides four composable bodies selected by kind, all behind one Function4 whose four fields
 * change meaning with kind. Kinds 0 and 1 render navigation destinations, a data screen and a
 * settings screen, from a model and two mutable states. Kind 2 renders one reorderable row of
 * home-section preferences with select, move and toggle callbacks. Kind 3 renders one channel
 * episode item from a list of channel and count pairs. Callbacks are held in the composer's
 * remembered slots, so recomposition reuses them until their inputs change.
 */
package app.categories;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.ProfileHomeSectionPreference;

import java.util.List;

import callbacks.PreferenceAction;
import app.channel.ui2.ChannelActionLambda;
import app.ui.home.CoroutineScope;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import lazy.ItemScope;
import lazy.ListState;
import navigation.NavEntryHolder;
import prefs.PreferenceStore;
import runtime.BooleanState;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerKey;
import runtime.Composers;
import runtime.MutableState;
import scopes.Snapshot;
import selection.IndexSelectAction;
import app.ui.series.SeriesComposablesKt;
import app.profile.loading.StateSetter;
import app.refresh.HomeViewModel;

public final class ProfileSectionLambda implements Function4 {
    public final int kind;
    /**
     * Depending on kind, this holds a ScreenModel, a HomeViewModel, a CoroutineScope or a list of
     * pairs.
     */
    public final Object sections;
    /**
     * Holds a Function0 callback, except in kind 2, where it holds the ListState used by the move
     * actions.
     */
    public final Object onSectionChanged;
    /**
     * A MutableState in kinds 0 to 2; in kind 3 it holds the CoroutineScope.
     */
    public final Object selectedSections;
    /**
     * A MutableState in kinds 0 to 2; in kind 3 it holds the PreferenceStore.
     */
    public final Object sectionPreferences;

    /**
     * Always builds kind 3. It stores the scope and store in selectedSections and
     * sectionPreferences, which is where the default branch reads them back.
     */
    public ProfileSectionLambda(List list, CoroutineScope coroutineScope, PreferenceStore preferenceStore, Function0 zeroArgFunction) {
        this.kind = 3;
        this.sections = list;
        this.selectedSections = coroutineScope;
        this.sectionPreferences = preferenceStore;
        this.onSectionChanged = zeroArgFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                ScreenModel model = (ScreenModel) this.sections;
                Function0 onSectionChanged = (Function0) this.onSectionChanged;
                MutableState selectedSections = (MutableState) this.selectedSections;
                MutableState sectionPreferences = (MutableState) this.sectionPreferences;
                Snapshot snapshot = (Snapshot) obj;
                NavEntryHolder navEntryHolder = (NavEntryHolder) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                snapshot.getClass();
                navEntryHolder.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                Object setter = composerImpl.rememberedValue();
                ComposerKey composerKey = Composers.EMPTY;
                // Both helpers are remembered with no keys, so they are created once and keep
                // pointing at the states captured on the first composition.
                if (setter == composerKey) {
                    setter = new StateSetter(22, selectedSections);
                    composerImpl.updateRememberedValue(setter);
                }
                Function1 function1 = (Function1) setter;
                Object preferenceLambda = composerImpl.rememberedValue();
                if (preferenceLambda == composerKey) {
                    preferenceLambda = new PreferenceLambda(4, sectionPreferences);
                    composerImpl.updateRememberedValue(preferenceLambda);
                }
                NavScreens.DataScreen(model, onSectionChanged, function1, (Function0) preferenceLambda, composerImpl, 3456);
                break;
            }
            case 1: {
                HomeViewModel homeViewModel = (HomeViewModel) this.sections;
                Function0 onSectionChanged = (Function0) this.onSectionChanged;
                MutableState selectedSections = (MutableState) this.selectedSections;
                MutableState sectionPreferences = (MutableState) this.sectionPreferences;
                Snapshot snapshot = (Snapshot) obj;
                NavEntryHolder navEntryHolder = (NavEntryHolder) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                snapshot.getClass();
                navEntryHolder.getClass();
                // The selected value is read as an int and widened to long for SettingsContent;
                // the state must hold a Number.
                long selected = ((Number) selectedSections.getValue()).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                Object setter = composerImpl.rememberedValue();
                if (setter == Composers.EMPTY) {
                    setter = new StateSetter(23, sectionPreferences);
                    composerImpl.updateRememberedValue(setter);
                }
                SettingsScreens.SettingsContent(homeViewModel, selected, onSectionChanged, (Function1) setter, composerImpl, 3080);
                break;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) this.sections;
                ListState listState = (ListState) this.onSectionChanged;
                MutableState preferencesState = (MutableState) this.selectedSections;
                MutableState selectedIndexState = (MutableState) this.sectionPreferences;
                ItemScope itemScope = (ItemScope) obj;
                int index = (Integer) obj2;
                Composer composer = (Composer) obj3;
                int changedFlags = (Integer) obj4;
                itemScope.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Record whether the index argument changed when the caller did not say so.
                if ((changedFlags & 0x30) == 0) {
                    changedFlags |= composerImpl.changedInt(index) ? 32 : 16;
                }
                // shouldExecute gets bit 0 and whether the flags under mask 0x91 differ from 144.
                // When it declines, the row group is skipped.
                if (composerImpl.shouldExecute(changedFlags & 1, (changedFlags & 0x91) != 144)) {
                    // preferencesState must hold a list with an element at index; a list shorter
                    // than index + 1 throws.
                    ProfileHomeSectionPreference preference = (ProfileHomeSectionPreference) ((List) preferencesState.getValue())
                            .get(index);
                    // Rows are shown one-based: index 0 is position 1.
                    int position = index + 1;
                    Integer selectedIndex = (Integer) selectedIndexState.getValue();
                    boolean isSelected = selectedIndex != null && selectedIndex.intValue() == index;
                    boolean canMoveUp = index > 0;
                    // Move bounds for a list of four: index 0 can only move down, index 3 only up,
                    // and indices 1 and 2 both ways. A single-item list allows neither.
                    boolean canMoveDown = index < ((List) preferencesState.getValue()).size() - 1;
                    // indexChanged is true only when the index bits equal 32, the value set above
                    // when changedInt reported a new index.
                    boolean indexChanged = (changedFlags & 0x70) == 32;
                    Object onSelect = composerImpl.rememberedValue();
                    ComposerKey composerKey = Composers.EMPTY;
                    if (indexChanged || onSelect == composerKey) {
                        onSelect = new IndexSelectAction(index, selectedIndexState);
                        composerImpl.updateRememberedValue(onSelect);
                    }
                    boolean moveUpChanged = indexChanged | composerImpl.changedInstance(scope) | composerImpl.changed(listState);
                    Object onMoveUp = composerImpl.rememberedValue();
                    if (moveUpChanged || onMoveUp == composerKey) {
                        // MoveSectionAction takes 0 for the up action and 1 for the down action.
                        // Both are rebuilt when the index, the scope instance or the list state
                        // changes.
                        onMoveUp = new MoveSectionAction(index, scope, preferencesState, selectedIndexState, listState, 0);
                        composerImpl.updateRememberedValue(onMoveUp);
                    }
                    boolean moveDownChanged = composerImpl.changedInstance(scope) | indexChanged | composerImpl.changed(listState);
                    Object onMoveDown = composerImpl.rememberedValue();
                    if (moveDownChanged || onMoveDown == composerKey) {
                        onMoveDown = new MoveSectionAction(index, scope, preferencesState, selectedIndexState, listState, 1);
                        composerImpl.updateRememberedValue(onMoveDown);
                    }
                    boolean preferenceChanged = composerImpl.changedInstance(preference);
                    Object onToggle = composerImpl.rememberedValue();
                    if (preferenceChanged || onToggle == composerKey) {
                        // The toggle is keyed only on the preference instance, so a new preference
                        // object at the same index gives a new action.
                        onToggle = new PreferenceAction(preferencesState, preference, 17);
                        composerImpl.updateRememberedValue(onToggle);
                    }
                    SectionRowKt.SectionRow(position, preference, isSelected, (Function0) onSelect, canMoveUp, canMoveDown,
                            (Function0) onMoveUp, (Function0) onMoveDown, (Function0) onToggle, null, composerImpl,
                            ProfileHomeSectionPreference.$stable << 3);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                List sections = (List) this.sections;
                CoroutineScope scope = (CoroutineScope) this.selectedSections;
                PreferenceStore preferenceStore = (PreferenceStore) this.sectionPreferences;
                Function0 onSectionChanged = (Function0) this.onSectionChanged;
                ItemScope itemScope = (ItemScope) obj;
                int index = (Integer) obj2;
                Composer composer = (Composer) obj3;
                int changedFlags = (Integer) obj4;
                itemScope.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if ((changedFlags & 0x30) == 0) {
                    changedFlags |= composerImpl.changedInt(index) ? 32 : 16;
                }
                if (composerImpl.shouldExecute(changedFlags & 1, (changedFlags & 0x91) != 144)) {
                    // Each entry must be a Pair of a Channel and a Number; the number is shown as
                    // the item's count.
                    Pair pair = (Pair) sections.get(index);
                    Channel channel = (Channel) pair.getFirst();
                    int count = ((Number) pair.getSecond()).intValue();
                    // The click action is rebuilt when the scope instance, store, channel or
                    // callback changes, and is reused otherwise.
                    boolean changed = composerImpl.changedInstance(scope) | composerImpl.changed(preferenceStore)
                            | composerImpl.changed(channel) | composerImpl.changed(onSectionChanged);
                    Object onClick = composerImpl.rememberedValue();
                    if (changed || onClick == Composers.EMPTY) {
                        onClick = new ChannelActionLambda(scope, onSectionChanged, preferenceStore, channel, 1);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    SeriesComposablesKt.EpisodeItem(channel, count, (Function0) onClick, null, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        // Kinds 0 and 1 break out of the switch and return Unit here; kinds 2 and 3 return
        // directly.
        return Unit.INSTANCE;
    }

    /**
     * General constructor for kinds 0 to 2. It stores the arguments in field order; casts happen
     * only in invoke, so a type that does not fit the kind surfaces there as a ClassCastException.
     */
    public ProfileSectionLambda(Object sections, Object onSectionChanged, MutableState selectedSections, MutableState sectionPreferences, int kind) {
        this.kind = kind;
        this.sections = sections;
        this.onSectionChanged = onSectionChanged;
        this.selectedSections = selectedSections;
        this.sectionPreferences = sectionPreferences;
    }

}
