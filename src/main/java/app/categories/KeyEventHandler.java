/*
 * Handles key events for a composable as a Function1 that returns Boolean.TRUE when it consumes
 * the event. The three object fields change meaning with kind. For kind 0 they hold a navigator
 * and two boolean states used to move focus repeatedly; for any other kind they hold optional
 * left, right and enter callbacks.
 */
package app.categories;

import android.view.KeyEvent;

import focus.NavigatorHost;
import focus.NavigatorRegistry;
import input.ComposeKeyEvent;
import input.KeyEventTypes;
import input.Keys;
import keys.KeyCodeMapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import reflect.FunctionRefLambda;
import runtime.MutableState;

public final class KeyEventHandler implements Function1 {
    public final int kind;
    public final Object onLeft;
    public final Object onRight;
    public final Object onEnter;

    public KeyEventHandler(int kind, Object onLeft, Object onRight, Object onEnter) {
        this.kind = kind;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.onEnter = onEnter;
    }

    private final Object invokeFocus(Object obj) {
        KeyEvent event = ((ComposeKeyEvent) obj).nativeKeyEvent;
        event.getClass();

        // Only a key that maps to Keys.NAVIGATE with event type 1 is considered; every other key
        // returns FALSE so it propagates.
        if (Keys.same(KeyCodeMapper.toKey(event.getKeyCode()), Keys.NAVIGATE) && KeyEventTypes.typeOf(event) == 1) {
            // When the state in onRight is already true, the event is left unconsumed and no focus
            // move happens.
            if ((Boolean) ((MutableState) this.onRight).getValue()) {
                return Boolean.FALSE;
            }

            // Keep moving focus until the second state reports that the target was reached.
            while (!(Boolean) ((MutableState) this.onEnter).getValue()) {
                ((NavigatorRegistry) (NavigatorHost) this.onLeft).move(3);
            }

            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }


    private final Object invokeKeys(Object obj) {
        Function0 function0;
        FunctionRefLambda reference;
        KeyEvent event = ((ComposeKeyEvent) obj).nativeKeyEvent;
        event.getClass();

        // Key codes follow Android's KeyEvent: 21 and 282 are left, 22 and 283 right, and 23, 66
        // and 160 centre or enter keys. Any other code returns FALSE.
        switch (event.getKeyCode()) {

            case 21:
            case 282:
                function0 = (Function0) this.onLeft;
                // A missing callback leaves the event unconsumed so another handler can take it.
                if (function0 == null) {
                    return Boolean.FALSE;
                }
                reference = new FunctionRefLambda(0, function0, Function0.class, "invoke", "invoke()Ljava/lang/Object;", 0, 6);
                // The callback runs only for action 1, KeyEvent.ACTION_UP, but TRUE is returned
                // for the key-down too. Both halves of the press are consumed, and the callback
                // fires once per press.
                if (event.getAction() == 1) {
                    reference.invoke();
                }
                return Boolean.TRUE;
            case 22:
            case 283:
                function0 = (Function0) this.onRight;
                if (function0 == null) {
                    return Boolean.FALSE;
                }
                reference = new FunctionRefLambda(0, function0, Function0.class, "invoke", "invoke()Ljava/lang/Object;", 0, 7);
                if (event.getAction() == 1) {
                    reference.invoke();
                }
                return Boolean.TRUE;
            case 23:
            case 66:
            case 160:
                function0 = (Function0) this.onEnter;
                if (function0 == null) {
                    return Boolean.FALSE;
                }
                reference = new FunctionRefLambda(0, function0, Function0.class, "invoke", "invoke()Ljava/lang/Object;", 0, 8);
                if (event.getAction() == 1) {
                    reference.invoke();
                }
                return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (this.kind) {
            case 0:
                return this.invokeFocus(obj);

            default:
                return this.invokeKeys(obj);
        }

    }
}
