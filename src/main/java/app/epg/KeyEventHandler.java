/*
 * Turns key input into focus movement for a vertical list. Each call unwraps the Android KeyEvent
 * from a KeyInput, converts its key code with NativeKeys, and compares the result against DOWN and
 * UP. On a match it asks the navigator to move focus. The navigator host passed in is cast to
 * NavigatorRegistry on every move, so it must be one. Every kind value, 0 through 4 and the
 * default, runs the same steps, so kind does not change the result.
 */
package app.epg;

import android.view.KeyEvent;
import focus.NavigatorHost;
import focus.NavigatorRegistry;
import input.KeyCodes;
import input.KeyInput;
import y1.PlaylistExt;
import keys.NativeKeys;
import functions.Function1;

public final class KeyEventHandler implements Function1 {
    public final int kind;
    public final NavigatorHost onKey;

    public KeyEventHandler(NavigatorHost navigatorHost, int kind) {
        this.kind = kind;
        this.onKey = navigatorHost;
    }

    @Override // functions.Function1
    public final Object invoke(Object input) {
        // On event type 2 the DOWN and UP keys move focus (directions 6 and 5); returns whether the key was handled.
        boolean z = false;
        switch (this.kind) {
            case 0: {
                // getClass() fails fast with a NullPointerException when the wrapped event is
                // null, before any focus change.
                KeyEvent keyEvent = ((KeyInput) input).nativeEvent;
                keyEvent.getClass();
                // Events whose type is not 2 fall straight through and return false, so other
                // event types are reported as not handled.
                if (PlaylistExt.getType(keyEvent) == 2) {
                    // The Android key code is mapped to the key value that KeyCodes.matches
                    // compares against.
                    long key = NativeKeys.fromKeyCode(keyEvent.getKeyCode());
                    // DOWN is tested before UP. A key matching neither leaves z false, so the
                    // handler reports the event as not handled.
                    if (KeyCodes.matches(key, KeyCodes.DOWN)) {
                        ((NavigatorRegistry) this.onKey).moveFocus(6);
                        z = true;
                    } else if (KeyCodes.matches(key, KeyCodes.UP)) {
                        ((NavigatorRegistry) this.onKey).moveFocus(5);
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            }
            // Kind 1 behaves exactly as kind 0: same type test, same key mapping, same directions.
            case 1: {
                KeyEvent keyEvent = ((KeyInput) input).nativeEvent;
                keyEvent.getClass();
                if (PlaylistExt.getType(keyEvent) == 2) {
                    long key = NativeKeys.fromKeyCode(keyEvent.getKeyCode());
                    if (KeyCodes.matches(key, KeyCodes.DOWN)) {
                        ((NavigatorRegistry) this.onKey).moveFocus(6);
                        z = true;
                    } else if (KeyCodes.matches(key, KeyCodes.UP)) {
                        ((NavigatorRegistry) this.onKey).moveFocus(5);
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            }
            // Kind 2 repeats the kind 0 logic step for step.
            case 2: {
                KeyEvent keyEvent = ((KeyInput) input).nativeEvent;
                keyEvent.getClass();
                if (PlaylistExt.getType(keyEvent) == 2) {
                    long key = NativeKeys.fromKeyCode(keyEvent.getKeyCode());
                    if (KeyCodes.matches(key, KeyCodes.DOWN)) {
                        ((NavigatorRegistry) this.onKey).moveFocus(6);
                        z = true;
                    } else if (KeyCodes.matches(key, KeyCodes.UP)) {
                        ((NavigatorRegistry) this.onKey).moveFocus(5);
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            }
            // Kind 3 repeats the kind 0 logic step for step.
            case 3: {
                KeyEvent keyEvent = ((KeyInput) input).nativeEvent;
                keyEvent.getClass();
                if (PlaylistExt.getType(keyEvent) == 2) {
                    long key = NativeKeys.fromKeyCode(keyEvent.getKeyCode());
                    if (KeyCodes.matches(key, KeyCodes.DOWN)) {
                        ((NavigatorRegistry) this.onKey).moveFocus(6);
                        z = true;
                    } else if (KeyCodes.matches(key, KeyCodes.UP)) {
                        ((NavigatorRegistry) this.onKey).moveFocus(5);
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            }
            // Kind 4 repeats the kind 0 logic step for step.
            case 4: {
                KeyEvent keyEvent = ((KeyInput) input).nativeEvent;
                keyEvent.getClass();
                if (PlaylistExt.getType(keyEvent) == 2) {
                    long key = NativeKeys.fromKeyCode(keyEvent.getKeyCode());
                    if (KeyCodes.matches(key, KeyCodes.DOWN)) {
                        ((NavigatorRegistry) this.onKey).moveFocus(6);
                        z = true;
                    } else if (KeyCodes.matches(key, KeyCodes.UP)) {
                        ((NavigatorRegistry) this.onKey).moveFocus(5);
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            }
            // Any other kind value runs the same DOWN/UP handling, so an unexpected kind still
            // moves focus.
            default: {
                KeyEvent keyEvent = ((KeyInput) input).nativeEvent;
                keyEvent.getClass();
                if (PlaylistExt.getType(keyEvent) == 2) {
                    long key = NativeKeys.fromKeyCode(keyEvent.getKeyCode());
                    if (KeyCodes.matches(key, KeyCodes.DOWN)) {
                        ((NavigatorRegistry) this.onKey).moveFocus(6);
                        z = true;
                    } else if (KeyCodes.matches(key, KeyCodes.UP)) {
                        ((NavigatorRegistry) this.onKey).moveFocus(5);
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            }
        }
    }
}
