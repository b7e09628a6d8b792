/*
 * Hands callers the single shared RegisteredPlaylistResponseSerializer instance through
 * serializer().
 */
package api;

import kotlinx.serialization.KSerializer;

public final class RegisteredPlaylistResponseCompanion {
   public final KSerializer serializer() {
      return RegisteredPlaylistResponseSerializer.INSTANCE;
   }
}
