/*
 * Runs one UPDATE that sets user_rating on the favorites row matching a profile, content type and
 * content id, closes the statement whatever happens, and returns Unit.
 */
package app.database.queries;

import app.functions.Function1;
import app.sqlite.SQLiteConnection;
import app.sqlite.SQLiteStatement;
import app.stdlib.Unit;

public final class SetRatingQuery implements Function1 {
   public final Integer rating;
   public final int profileId;
   public final String contentType;
   public final int contentId;

   public SetRatingQuery(
      Integer rating,
      int profileId,
      String contentType,
      int contentId
   ) {
      this.rating = rating;
      this.profileId = profileId;
      this.contentType = contentType;
      this.contentId = contentId;
   }

   @Override
   public final Object invoke(Object connectionArg) {
      try {
         int profileId = this.profileId;
         String contentType = this.contentType;
         int contentId = this.contentId;
         SQLiteConnection connection = (SQLiteConnection) connectionArg;
         // If no row matches the three keys, the statement changes nothing and raises no error; a
         // row is never inserted here.
         SQLiteStatement statement = connection.prepare(
            "UPDATE favorites SET user_rating = ? WHERE profile_id = ? AND content_type = ? AND content_id = ?"
         );
         Integer rating = this.rating;
         try {
            // A null rating binds SQL NULL, which clears the rating. Otherwise, for example rating
            // 4 for profile 2, "MOVIE", 10 sets user_rating to 4 on that one row.
            if (rating == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, rating.intValue());
            }

            statement.bindLong(2, profileId);
            statement.bindText(3, contentType);
            statement.bindLong(4, contentId);
            statement.step();
         } finally {
            // Closing in finally frees the statement even when a bind or step throws.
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
