/*
 * Returns the shared EntitlementStatusSerializer instance as this companion's serializer.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class ApiCompanion {
   public final KSerializer serializer() {
      return EntitlementStatusSerializer.INSTANCE;
   }
}
