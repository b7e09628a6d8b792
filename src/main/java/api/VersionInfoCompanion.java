/*
 * Returns VersionInfoSerializer.instance, the same serializer DeviceRegistrationResponseSerializer
 * uses for versionInfo.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class VersionInfoCompanion {
   public final KSerializer serializer() {
      return VersionInfoSerializer.instance;
   }
}
