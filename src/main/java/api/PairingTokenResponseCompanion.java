/*
 * Gives callers the shared PairingTokenResponseSerializer singleton through an instance
 * serializer() accessor.
 */
package api;

import lf.KSerializer;

public final class PairingTokenResponseCompanion {
    public final KSerializer serializer() {
        return PairingTokenResponseSerializer.INSTANCE;
    }
}
