/*
 * Renders one of two group-card composables, chosen by kind, as a three-argument composable
 * lambda. For kind 0, owner is treated as a CoilResult and the lambda calls
 * CoroutineUtil.coilGroupCard. Any other kind treats owner as a ContentType and calls
 * TvProfileEditScreenKt.CategoryGroupCard. Each branch builds a modifier that may carry the focus
 * requester, then remembers two zero-argument callbacks: a SetToggleAction built from enabled and
 * label, and a MapKeysUpdateAction built from selected and options. Both callbacks are handed to
 * the card, and the two MutableStates are split between them differently in each branch.
 */
package app.epg;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import app.categories.ContentType;
import app.categories.TvProfileEditScreenKt;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ChannelSearchContent implements Function3 {
    /**
     * Chooses the branch in invoke, and also decides which type owner is cast to, so the two must
     * agree or the cast throws ClassCastException.
     */
    public final int kind;
    public final Enum owner;
    public final Map options;
    public final boolean enabled;
    public final boolean selected;
    public final int maxLines;
    public final boolean fillWidth;
    public final FocusRequester modifier;
    public final java.lang.String label;
    public final MutableState query;
    public final MutableState text;

    /**
     * The constructor takes kind as its last argument, while the remaining arguments are stored
     * under the field names in the order given.
     */
    public ChannelSearchContent(Enum r2, Map map, boolean z, boolean z2, int i, boolean z3, FocusRequester focusRequester, java.lang.String str, MutableState mutableState, MutableState mutableState2, int i2) {
        this.kind = i2;
        this.owner = r2;
        this.options = map;
        this.enabled = z;
        this.selected = z2;
        this.maxLines = i;
        this.fillWidth = z3;
        this.modifier = focusRequester;
        this.label = str;
        this.query = mutableState;
        this.text = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument is never read; the second is the Composer and the third is the
        // changed-flags integer.
        switch (this.kind) {
            case 0:
                CoilResult coilResult = (CoilResult) this.owner;
                ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj2);
                int intValue = ((Integer) obj3).intValue();
                int i = intValue & 17;
                // Passes shouldExecute whether bit 0 is set and whether the flags masked with 17
                // differ from 16. For example, flags 16 give (0, false) and flags 17 give (1,
                // true); when the call returns false the whole group is skipped.
                if (composerImpl.shouldExecute(1 & intValue, i != 16)) {
                    float elevation = 0;
                    // The focus requester is bound to the card only when fillWidth is true;
                    // otherwise the plain Modifier companion is used.
                    Modifier modifierInvoke = this.fillWidth ? FocusRequesterModifierKt.focusRequester(Modifier.Companion, this.modifier) : Modifier.Companion;
                    boolean z = this.enabled;
                    // The non-short-circuit | makes both changed() calls run on every pass, so
                    // each key is recorded even when the first one already reports a change.
                    boolean zChanged = composerImpl.changed(z) | composerImpl.changed(this.label);
                    Object objRememberedValue = composerImpl.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // Builds a new callback when a key changed or the slot holds nothing yet;
                    // otherwise the cached instance is reused, so the card sees a stable lambda.
                    if (zChanged || objRememberedValue == empty) {
                        objRememberedValue = new SetToggleAction(z, this.label, this.text, 0);
                        composerImpl.updateRememberedValue(objRememberedValue);
                    }
                    Function0 zeroArgFunction = (Function0) objRememberedValue;
                    // In this branch query is one of the keys, because query is the state this
                    // callback captures.
                    boolean zChanged2 = composerImpl.changed(this.query) | composerImpl.changed(this.selected) | composerImpl.changed(this.options);
                    Object objRememberedValue2 = composerImpl.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == empty) {
                        objRememberedValue2 = new MapKeysUpdateAction(this.selected, this.options, this.query, 0);
                        composerImpl.updateRememberedValue(objRememberedValue2);
                    }
                    // Passes a zero elevation, the toggle callback, then the map callback, in the
                    // order coilGroupCard expects them.
                    CoroutineUtil.coilGroupCard(coilResult, this.options, z, this.selected, this.maxLines, elevation, modifierInvoke, zeroArgFunction, (Function0) objRememberedValue2, composerImpl, 196608);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ContentType contentType = (ContentType) this.owner;
                ComposerImpl composerImpl2 = (ComposerImpl) ((Composer) obj2);
                int intValue2 = ((Integer) obj3).intValue();
                int i2 = intValue2 & 17;
                if (composerImpl2.shouldExecute(1 & intValue2, i2 != 16)) {
                    float f = 0;
                    Modifier modifierInvoke2 = this.fillWidth ? FocusRequesterModifierKt.focusRequester(Modifier.Companion, this.modifier) : Modifier.Companion;
                    boolean zChanged3 = composerImpl2.changed(this.enabled) | composerImpl2.changed(this.label);
                    Object objRememberedValue3 = composerImpl2.rememberedValue();
                    Object empty2 = Composer.Companion.getEmpty();
                    if (zChanged3 || objRememberedValue3 == empty2) {
                        // Unlike kind 0, this branch gives the toggle callback query and tag 3,
                        // where kind 0 gives it text and tag 0.
                        objRememberedValue3 = new SetToggleAction(this.enabled, this.label, this.query, 3);
                        composerImpl2.updateRememberedValue(objRememberedValue3);
                    }
                    Function0 zeroArgFunction2 = (Function0) objRememberedValue3;
                    // Only selected and options are keys here; text, which the callback captures,
                    // is not, so the cached callback keeps whatever text instance it was first
                    // built with.
                    boolean zChanged4 = composerImpl2.changed(this.selected) | composerImpl2.changed(this.options);
                    Object objRememberedValue4 = composerImpl2.rememberedValue();
                    if (zChanged4 || objRememberedValue4 == empty2) {
                        objRememberedValue4 = new MapKeysUpdateAction(this.selected, this.options, this.text, 3);
                        composerImpl2.updateRememberedValue(objRememberedValue4);
                    }
                    TvProfileEditScreenKt.CategoryGroupCard(contentType, this.options, this.enabled, this.selected, this.maxLines, f, modifierInvoke2, zeroArgFunction2, (Function0) objRememberedValue4, composerImpl2, 196608);
                } else {
                    // Skipping leaves the previously emitted card in place and keeps both
                    // remembered slots untouched.
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
