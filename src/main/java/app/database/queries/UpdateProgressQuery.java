/*
 * Writes the playback position and watched time onto the existing watch_history row for one
 * profile and channel, then returns Unit. The statement is always closed, and errors are rethrown
 * unchanged.
 */
package app.database.queries;

import app.functions.Function1;
import app.sqlite.SQLiteConnection;
import app.sqlite.SQLiteStatement;
import app.stdlib.Unit;

public final class UpdateProgressQuery implements Function1 {
   public final long progressMs;
   public final long watchedAt;
   public final int profileId;
   public final int channelId;

   public UpdateProgressQuery(
      long progressMs,
      long watchedAt,
      int profileId,
      int channelId
   ) {
      this.progressMs = progressMs;
      this.watchedAt = watchedAt;
      this.profileId = profileId;
      this.channelId = channelId;
   }

   @Override
   public final Object invoke(Object connectionArg) {
      try {
         long progressMs = this.progressMs;
         long watchedAt = this.watchedAt;
         int profileId = this.profileId;
         int channelId = this.channelId;
         SQLiteConnection connection = (SQLiteConnection) connectionArg;
         SQLiteStatement statement = connection.prepare(
            "UPDATE watch_history SET progress_ms = ?, watched_at = ? WHERE profile_id = ? AND channel_id = ?"
         );

         try {
            // Bind order follows the placeholders. For example, progress 90000 and time 1000 for
            // profile 1 and channel 5 set those two columns on that one row.
            statement.bindLong(1, progressMs);
            statement.bindLong(2, watchedAt);
            statement.bindLong(3, profileId);
            statement.bindLong(4, channelId);
            statement.step();
         } finally {
            statement.close();
         }

         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any exception from the statement without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
