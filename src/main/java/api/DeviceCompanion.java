/*
 * Returns Device.INSTANCE as the KSerializer for the Device type.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class DeviceCompanion {
    public final KSerializer serializer() {
        return Device.INSTANCE;
    }
}
