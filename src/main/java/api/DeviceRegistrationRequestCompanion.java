/*
 * Hands callers the single shared DeviceRegistrationRequestSerializer instance through
 * serializer().
 */
package api;

import kotlinx.serialization.KSerializer;

public final class DeviceRegistrationRequestCompanion {
   public final KSerializer serializer() {
      return DeviceRegistrationRequestSerializer.INSTANCE;
   }
}
