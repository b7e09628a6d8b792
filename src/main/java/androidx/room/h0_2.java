/*
 * Function1 adapter around a ZeroArgFunction, whose selector decides how the argument and the
 * function combine. Some cases just call the function, and one calls it only when a toggle is on.
 * Several forward both to static helpers, and two wrap the function in a FunctionProvider. The
 * last two read its result as a float and start an animation on the target.
 */
package androidx.room;

import animation.AnimationSpec;
import animation.Animator;
import animation.Animators;
import animation.PropertyList;
import animation.PropertyTarget;
import core.Unit;
import functions.Function1;
import functions.ZeroArgFunction;
import io.ktor.server.application.ApplicationCallPipeline;
import io.ktor.server.application.CreatePluginUtilsKt;
import io.ktor.util.collections.ConcurrentMap;
import io.ktor.utils.io.ByteWriteChannelOperationsKt;
import providers.FunctionProvider;
import ranges.FloatValue;
import reflection.Property;
import toggles.ScopeMarker;
import toggles.ToggleState;

public final class h0_2 implements Function1 {
    public final int kind;
    public final ZeroArgFunction function;

    public h0_2(int i, ZeroArgFunction zeroArgFunction) {
        this.kind = i;
        this.function = zeroArgFunction;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Cases that run the function only for its effect return Unit.INSTANCE instead of its
        // result.
        Unit unit = Unit.INSTANCE;
        ZeroArgFunction function = this.function;
        switch (i) {
            case 0:
                // Cases 0 and 6 ignore the argument and return the function's own result.
                return function.invoke();
            case 1:
                ScopeMarker scopeMarker = (ScopeMarker) obj;
                // Throws ClassCastException if the marker is not also a ToggleState; when the
                // toggle is off, the function is not called at all.
                ToggleState toggleState = (ToggleState) scopeMarker;
                if (toggleState.isOn()) {
                    function.invoke();
                }
                return unit;
            case 2:
                return CreatePluginUtilsKt.c(function, (ApplicationCallPipeline) obj);
            case 3:
                return CreatePluginUtilsKt.a(function, (ApplicationCallPipeline) obj);
            case 4:
                return ConcurrentMap.b(function, obj);
            case 5:
                return ByteWriteChannelOperationsKt.a(function, (Throwable) obj);
            case 6:
                return function.invoke();
            case 7:
                // Cases 7 and 8 do not call the function; they return a provider holding it, and
                // the two differ only in the first constructor argument.
                return new FunctionProvider(0, function);
            case 8:
                return new FunctionProvider(1, function);
            case 9:
                // Unlike cases 0 and 6, the result is discarded and Unit is returned.
                function.invoke();
                return unit;
            case 10: {
                PropertyTarget target = (PropertyTarget) obj;
                // The result must be a Float: any other Number type that is not NaN fails the
                // cast.
                Object value = function.invoke();
                // A NaN value falls back to zero
                Float current = (Float) (!Float.isNaN(((Number) value).floatValue()) ? value : null);
                float floatValue = current != null ? current.floatValue() : 0.0f;
                // For example, a result of 0.4 gives a spec built from 0.4 and 1.0, while NaN
                // gives one built from 0.0 and 1.0.
                FloatValue range = new FloatValue(1.0f);
                AnimationSpec spec = new AnimationSpec(floatValue, range);
                Property[] propertyArr = PropertyList.PROPERTIES;
                Animator animator = Animators.ANIMATOR;
                Property property = PropertyList.PROPERTIES[1];
                animator.animate(target, spec);
                return unit;
            }
            // Every selector above 10 or below 0 ends here and behaves exactly like case 10.
            default: {
                PropertyTarget target = (PropertyTarget) obj;
                Object value = function.invoke();
                Float current = (Float) (!Float.isNaN(((Number) value).floatValue()) ? value : null);
                float floatValue = current != null ? current.floatValue() : 0.0f;
                FloatValue range = new FloatValue(1.0f);
                AnimationSpec spec = new AnimationSpec(floatValue, range);
                Property[] propertyArr = PropertyList.PROPERTIES;
                Animator animator = Animators.ANIMATOR;
                Property property = PropertyList.PROPERTIES[1];
                animator.animate(target, spec);
                return unit;
            }
        }
    }
}
