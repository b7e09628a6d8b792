/*
 * Hands callers the single shared RegisteredPlaylistInfoSerializer instance through serializer().
 */
package api;

import kotlinx.serialization.KSerializer;

public final class RegisteredPlaylistInfoCompanion {
   public final KSerializer serializer() {
      return RegisteredPlaylistInfoSerializer.INSTANCE;
   }
}
