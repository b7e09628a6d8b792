/*
 * Composable body with three arguments that draws one selectable card: when mode is 0 it treats
 * kind as a CategoryKind and draws CategoryGroupCard, and for any other mode it treats kind as a
 * ContentType and draws ContentTypeCard. Both branches take the same steps: read the scope,
 * composer and change flags, test whether to draw, build or reuse a toggle action and an options
 * action, then pass the card the options map, enabled and selected flags, count, a cornerSize of
 * 32 and both actions.
 */
package app.epg;

import java.util.Map;

import app.categories.ContentType;
import app.categories.ContentTypeCardKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ContentSection implements Function3 {

    public final Enum kind;
    public final Map options;
    public final boolean enabled;
    public final boolean selected;
    public final int count;
    public final String title;
    public final v0.z0_2 nameState;
    public final v0.z0_2 descState;

    /**
     * 0 selects the CategoryKind branch and every other value the ContentType branch, so kind must
     * hold the matching enum type or the cast throws ClassCastException.
     */
    public final int mode;

    public ContentSection(Enum kind, Map options, boolean enabled,
                          boolean selected, int count, String title,
                          v0.z0_2 nameState, v0.z0_2 descState, int mode) {

        this.mode = mode;
        this.kind = kind;
        this.options = options;
        this.enabled = enabled;
        this.selected = selected;
        this.count = count;
        this.title = title;
        this.nameState = nameState;
        this.descState = descState;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        int lowBit;
        switch (this.mode) {
            case 0:
                CategoryKind categoryKind = (CategoryKind) this.kind;
                c0.c_2 columnScope = (c0.c_2) p0;
                v0.l_2 composer = (v0.l_2) p1;
                int changed = (Integer) p2;
                // getClass() throws NullPointerException on a null scope, so a null first argument
                // fails here.
                columnScope.getClass();
                lowBit = changed & 1;
                v0.o_2 composerImpl = (v0.o_2) composer;
                // The gate takes bit 0 of changed and whether bits 0 and 4 together differ from
                // bit 4 alone: changed 16 gives false, 17 or 0 gives true; when the result is
                // false nothing is drawn and R() is called instead.
                boolean shouldRun = composerImpl.O(lowBit, (changed & 17) != 16);
                if (shouldRun) {
                    boolean isEnabled = this.enabled;
                    float cornerSize = 32;
                    h1.o_2 modifierCompanion = h1.o_2.a;

                    boolean enabledChanged = composerImpl.h(isEnabled);
                    boolean toggleChanged = enabledChanged | composerImpl.g(this.title);
                    Object toggleAction = composerImpl.L();
                    v0.t0_2 evKey = v0.k_2.a;
                    // A new SetToggleAction is built only when enabled or title reports a change,
                    // or when the object read back by L() is the v0.k_2.a marker; it is then
                    // stored with i0, otherwise the object from L() is passed on as is.
                    if (toggleChanged || toggleAction == evKey) {
                        toggleAction = new SetToggleAction(isEnabled, this.title, this.descState, 2);
                        composerImpl.i0(toggleAction);
                    }
                    Function0 zeroArgFunction = (Function0) toggleAction;
                    v0.z0_2 evState = this.nameState;
                    boolean stateChanged = composerImpl.g(evState);
                    boolean selectedChanged = stateChanged | composerImpl.h(this.selected);
                    Map evMap = this.options;
                    boolean keysChanged = selectedChanged | composerImpl.g(evMap);
                    Object keysAction = composerImpl.L();
                    if (keysChanged || keysAction == evKey) {
                        // Here the options action, keyed on nameState, selected and options, gets
                        // nameState and tag 2, while the toggle action above got descState.
                        keysAction = new MapKeysUpdateAction(this.selected, evMap, evState, 2);
                        composerImpl.i0(keysAction);
                    }
                    CategoryGroupCardKt.CategoryGroupCard(categoryKind, evMap, isEnabled, this.selected, this.count, cornerSize, modifierCompanion, zeroArgFunction, (Function0) keysAction, composerImpl, 1769472);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;

            default:

                ContentType contentType = (ContentType) kind;
                c0.c_2 columnScope3 = (c0.c_2) p0;
                v0.l_2 composer3 = (v0.l_2) p1;
                int changed3 = (Integer) p2;
                columnScope3.getClass();
                lowBit = changed3 & 1;
                v0.o_2 composerImpl2 = (v0.o_2) composer3;
                boolean shouldRun2 = composerImpl2.O(lowBit, (changed3 & 17) != 16);
                if (shouldRun2) {
                    boolean isEnabled2 = this.enabled;
                    float cornerSize2 = 32;
                    h1.o_2 modifierCompanion2 = h1.o_2.a;
                    boolean enabledChanged2 = composerImpl2.h(isEnabled2);
                    boolean toggleChanged2 = enabledChanged2 | composerImpl2.g(title);
                    Object toggleAction2 = composerImpl2.L();
                    if (toggleChanged2 || toggleAction2 == v0.k_2.a) {
                        // In this branch the states trade places: the toggle action gets nameState
                        // and the options action below gets descState, both tagged 4.
                        toggleAction2 = new SetToggleAction(isEnabled2, this.title, this.nameState, 4);
                        composerImpl2.i0(toggleAction2);
                    }
                    Function0 zeroArgFunction2 = (Function0) toggleAction2;
                    // Only selected and options decide here whether the options action is rebuilt.
                    boolean selectedChanged2 = composerImpl2.h(this.selected);
                    boolean keysChanged2 = selectedChanged2 | composerImpl2.g(this.options);
                    Object keysAction2 = composerImpl2.L();
                    if (keysChanged2 || keysAction2 == v0.k_2.a) {
                        keysAction2 = new MapKeysUpdateAction(this.selected, this.options, this.descState, 4);
                        composerImpl2.i0(keysAction2);
                    }
                    ContentTypeCardKt.ContentTypeCard(contentType, this.options, isEnabled2, this.selected, this.count, cornerSize2, modifierCompanion2, zeroArgFunction2, (Function0) keysAction2, composerImpl2, 1769472);
                } else {
                    composerImpl2.R();
                }
                return Unit.INSTANCE;
        }
    }
}
