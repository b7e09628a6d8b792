/*
 * Supplies the shared HelloDeviceResponseSerializer instance as this type's KSerializer.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class HelloDeviceResponseCompanion {
    public final KSerializer serializer() {
        return HelloDeviceResponseSerializer.INSTANCE;
    }
}
