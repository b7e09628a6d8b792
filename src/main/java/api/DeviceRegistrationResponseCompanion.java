/*
 * Hands callers the single shared DeviceRegistrationResponseSerializer instance through
 * serializer().
 */
package api;

import kotlinx.serialization.KSerializer;

public final class DeviceRegistrationResponseCompanion {
   public final KSerializer serializer() {
      return DeviceRegistrationResponseSerializer.INSTANCE;
   }
}
