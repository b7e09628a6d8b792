/*
 * Reads streams joined with their tmdb_cache entries, keeps visible movies and series whose
 * vote_average is at least minRating, and returns up to limit rows as a list of ChannelWithTmdb.
 * Column positions are looked up by name once. Each row is then turned into a Channel from the
 * stream columns and wrapped with the four tmdb values. The statement is closed in every case, and
 * any failure is rethrown unchanged.
 */
package app.database.queries;

import app.dbutil.CursorUtil;
import app.functions.Function1;
import app.sqlite.SQLiteConnection;
import app.sqlite.SQLiteStatement;
import com.m3u.data.database.model.Channel;

import java.util.ArrayList;

public final class TopRatedContentQuery implements Function1 {
   public final float minRating;
   public final int limit;

   public TopRatedContentQuery(float minRating, int limit) {
      this.minRating = minRating;
      this.limit = limit;
   }

   @Override
   public final Object invoke(Object connectionArg) {
      try {
         float minRating = this.minRating;
         int limit = this.limit;
         SQLiteConnection connection = (SQLiteConnection) connectionArg;
         // Because the vote_average test is in WHERE, a stream with no tmdb_cache row has NULL
         // there, which never satisfies >=, so only cached titles come back even with the LEFT
         // JOIN. Results are ordered newest id first, not by rating.
         SQLiteStatement statement = connection.prepare(
            "\n        SELECT s.*, t.vote_average, t.year, t.poster_url, t.backdrop_url\n        FROM streams s\n        LEFT JOIN tmdb_cache t ON s.id = t.channel_id\n        WHERE s.hidden = 0\n        AND s.content_type IN ('MOVIE', 'SERIES')\n        AND t.vote_average >= ?\n        ORDER BY s.id DESC\n        LIMIT ?\n    "
         );
         // minRating is widened to double because the statement binds real numbers as doubles; for
         // example, 7.5f binds as 7.5.
         double threshold = minRating;
         ArrayList list;
         try {
            statement.bindDouble(1, threshold);
            // LIMIT takes the int as a long; in SQLite a negative value puts no upper bound on the
            // rows.
            statement.bindLong(2, limit);
            // Indexes are resolved once by name before stepping, so each row reads by position;
            // getColumnIndexOrThrow fails for a missing column name before any row is read.
            int urlIndex = CursorUtil.getColumnIndexOrThrow(statement, "url");
            // The stream column named group fills Channel's category argument.
            int groupIndex = CursorUtil.getColumnIndexOrThrow(statement, "group");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(statement, "title");
            int coverIndex = CursorUtil.getColumnIndexOrThrow(statement, "cover");
            int playlistUrlIndex = CursorUtil.getColumnIndexOrThrow(statement, "playlist_url");
            int licenseTypeIndex = CursorUtil.getColumnIndexOrThrow(statement, "license_type");
            int licenseKeyIndex = CursorUtil.getColumnIndexOrThrow(statement, "license_key");
            int idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id");
            int favouriteIndex = CursorUtil.getColumnIndexOrThrow(statement, "favourite");
            int hiddenIndex = CursorUtil.getColumnIndexOrThrow(statement, "hidden");
            int seenIndex = CursorUtil.getColumnIndexOrThrow(statement, "seen");
            int relationIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "relation_id");
            int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(statement, "content_type");
            int seriesKeyIndex = CursorUtil.getColumnIndexOrThrow(statement, "series_key");
            int titleNormIndex = CursorUtil.getColumnIndexOrThrow(statement, "title_norm");
            int xtreamRatingIndex = CursorUtil.getColumnIndexOrThrow(statement, "xtream_rating");
            int xtreamYearIndex = CursorUtil.getColumnIndexOrThrow(statement, "xtream_year");
            int xtreamBackdropIndex = CursorUtil.getColumnIndexOrThrow(statement, "xtream_backdrop");
            // vote_average, year, poster_url and backdrop_url come from tmdb_cache and are kept
            // apart from the stream's own xtream_rating, xtream_year and xtream_backdrop.
            int voteAverageIndex = CursorUtil.getColumnIndexOrThrow(statement, "vote_average");
            int yearIndex = CursorUtil.getColumnIndexOrThrow(statement, "year");
            int posterUrlIndex = CursorUtil.getColumnIndexOrThrow(statement, "poster_url");
            int backdropUrlIndex = CursorUtil.getColumnIndexOrThrow(statement, "backdrop_url");
            // An empty result leaves this list empty rather than null.
            list = new ArrayList<>();
            while (statement.step()) {
               String xtreamBackdrop = null;
               Float voteAverage;
               if (statement.isNull(voteAverageIndex)) {
                  voteAverage = null;
               } else {
                  // The score is stored as a real and narrowed to float; a NULL stays null instead
                  // of becoming 0.
                  voteAverage = (float) statement.getDouble(voteAverageIndex);
               }
               Integer year = statement.isNull(yearIndex) ? null : Integer.valueOf((int) statement.getLong(yearIndex));
               String posterUrl = statement.isNull(posterUrlIndex) ? null : statement.getText(posterUrlIndex);
               String backdropUrl = statement.isNull(backdropUrlIndex) ? null : statement.getText(backdropUrlIndex);
               // url, group, title, playlist_url and content_type are read without a NULL check,
               // unlike the optional columns around them.
               String url = statement.getText(urlIndex);
               String category = statement.getText(groupIndex);
               String title = statement.getText(titleIndex);
               String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
               String playlistUrl = statement.getText(playlistUrlIndex);
               String licenseType = statement.isNull(licenseTypeIndex) ? null : statement.getText(licenseTypeIndex);
               String licenseKey = statement.isNull(licenseKeyIndex) ? null : statement.getText(licenseKeyIndex);
               int id = (int) statement.getLong(idIndex);
               // Integer flags become booleans by comparing with zero, so 1 gives true and 0 gives
               // false.
               boolean favourite = (int) statement.getLong(favouriteIndex) != 0;
               boolean hidden = (int) statement.getLong(hiddenIndex) != 0;
               long seen = statement.getLong(seenIndex);
               String relationId;
               if (statement.isNull(relationIdIndex)) {
                  relationId = null;
               } else {
                  relationId = statement.getText(relationIdIndex);
               }
               String contentType = statement.getText(contentTypeIndex);
               String seriesKey = statement.isNull(seriesKeyIndex) ? null : statement.getText(seriesKeyIndex);
               String titleNorm = statement.isNull(titleNormIndex) ? null : statement.getText(titleNormIndex);
               Float xtreamRating;
               if (statement.isNull(xtreamRatingIndex)) {
                  xtreamRating = null;
               } else {
                  xtreamRating = (float) statement.getDouble(xtreamRatingIndex);
               }
               Integer xtreamYear;
               if (statement.isNull(xtreamYearIndex)) {
                  xtreamYear = null;
               } else {
                  xtreamYear = (int) statement.getLong(xtreamYearIndex);
               }
               if (!statement.isNull(xtreamBackdropIndex)) {
                  xtreamBackdrop = statement.getText(xtreamBackdropIndex);
               }
               // The arguments follow the Channel constructor order, which matches the streams
               // column order in UpsertAdapter's insert.
               Channel channel = new Channel(
                  url,
                  category,
                  title,
                  cover,
                  playlistUrl,
                  licenseType,
                  licenseKey,
                  id,
                  favourite,
                  hidden,
                  seen,
                  relationId,
                  contentType,
                  seriesKey,
                  titleNorm,
                  xtreamRating,
                  xtreamYear,
                  xtreamBackdrop
               );
               // Each row yields one ChannelWithTmdb that pairs the Channel with its tmdb score,
               // year, poster and backdrop.
               list.add(new ChannelWithTmdb(channel, voteAverage, year, posterUrl, backdropUrl));
            }
         } finally {
            // Closing here runs even when a column read throws, before the error reaches the
            // catch.
            statement.close();
         }
         return list;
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
