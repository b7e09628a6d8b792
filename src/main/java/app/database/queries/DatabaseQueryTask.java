/*
 * Runs one SQL read or write, chosen by an integer kind, against the object passed to invoke,
 * which is cast to z5.a_2. Each instance holds two int arguments whose meaning depends on kind: a
 * page size and offset for the stream lists, a profile and channel pair for the downloads, movie
 * list, pin, profile data and watch history tables, or a new value and a row id for the two UPDATE
 * cases. Read branches map rows into Channel, ChannelWithTmdb, Download, ProfileChannelData or
 * WatchHistory objects and return a list, a single object or null, or a Boolean. Write branches
 * return kd.b0_2.a. Each branch closes its statement in a finally block, and any throwable leaves
 * invoke unwrapped.
 */
package app.database.queries;

import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.Download;
import com.m3u.data.database.model.ProfileChannelData;
import com.m3u.data.database.model.WatchHistory;

import java.util.ArrayList;

/**
 * Immutable holder for a kind code and two int arguments. invoke reads the three fields on each
 * call, so one instance can run the same query again against a different database object.
 */
@SuppressWarnings("unused")
public final class DatabaseQueryTask implements zd.l_2 {
  /**
   * Selects the branch in invoke. Values 0 to 19 have their own cases. Any other value, including
   * a negative one, runs the watch-history lookup by profile and channel in the default branch.
   */
  public final int kind;

  /**
   * Meaning depends on kind: the page size for the paged stream lists and kind 9, the year in
   * cases 3 and 6, the avatar id in case 18, and the profile id in the download, movie list, pin,
   * profile data and watch history cases.
   */
  public final int firstArg;

  /**
   * Meaning depends on kind: the offset for the paged lists, the row limit in cases 3 and 19, the
   * stream id in case 6, the profile id in case 18, and the channel id in the profile and channel
   * cases.
   */
  public final int secondArg;

  /**
   * The arguments are ordered firstArg, secondArg, kind, so the selector comes last. Swapping it
   * with an argument compiles, but then runs a different query or the default branch.
   */
  public DatabaseQueryTask(final int firstArg, final int secondArg, final int kind) {
    this.kind = kind;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }

  // The trailing parameter is ignored.
  public DatabaseQueryTask(final int firstArg, final int secondArg, final int kind, final Object marker) {
    this.kind = kind;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }

  @Override
  public final Object invoke(final Object positional) {
    // The catch around the whole switch lets the checked exceptions declared by the private
    // helpers (throws Exception) escape invoke, which declares none.
    try {
      switch (this.kind) {
        // Lists visible movies with the highest id first, one page at a time. With limit 20 and
        // offset 40 it returns rows 41 to 60 of that order, and an empty list once the offset
        // passes the end.
        case 0: {
          final int limit = this.firstArg;
          final int offset = this.secondArg;
          final z5.a_2 database = (z5.a_2) positional;
          final z5.c_2 result = database.s0("\n        SELECT * FROM streams\n        WHERE content_type = 'MOVIE' AND hidden = 0\n        ORDER BY id DESC\n        LIMIT ? OFFSET ?\n    ");
          try {
            // Index 1 goes with limit and index 2 with offset, the same order as the LIMIT and
            // OFFSET placeholders in the SQL. Both ints are widened to long.
            result.h(1, (long) limit);
            result.h(2, (long) offset);
            // These indexes are computed once before the loop and reused for every row. The same
            // eighteen column names appear again in cases 3, 5 and 7 and in
            // queryMoviesByRatingPage, so renaming a streams column means editing each of them.
            final int urlIdx = s6.l_2.s(result, "url");
            final int groupIdx = s6.l_2.s(result, "group");
            final int titleIdx = s6.l_2.s(result, "title");
            final int coverIdx = s6.l_2.s(result, "cover");
            final int playlistUrlIdx = s6.l_2.s(result, "playlist_url");
            final int licenseTypeIdx = s6.l_2.s(result, "license_type");
            final int licenseKeyIdx = s6.l_2.s(result, "license_key");
            final int idIdx = s6.l_2.s(result, "id");
            final int favouriteIdx = s6.l_2.s(result, "favourite");
            final int hiddenIdx = s6.l_2.s(result, "hidden");
            final int seenIdx = s6.l_2.s(result, "seen");
            final int relationIdIdx = s6.l_2.s(result, "relation_id");
            final int contentTypeIdx = s6.l_2.s(result, "content_type");
            final int seriesKeyIdx = s6.l_2.s(result, "series_key");
            final int titleNormIdx = s6.l_2.s(result, "title_norm");
            final int xtreamRatingIdx = s6.l_2.s(result, "xtream_rating");
            final int xtreamYearIdx = s6.l_2.s(result, "xtream_year");
            final int xtreamBackdropIdx = s6.l_2.s(result, "xtream_backdrop");
            // The raw list holds only Channel objects in this branch, so callers can cast its
            // elements to Channel.
            final ArrayList tempList = new ArrayList();
            // Each pass builds one Channel from the current row. The list keeps the SQL order, so
            // callers get id DESC order without sorting again.
            while (result.p0()) {
              // url, group, title, playlist_url and content_type are read without an isNull guard.
              // The other text columns are guarded and turn a NULL into a Java null.
              final String tempUrl = result.g0(urlIdx);
              final String tempGroup = result.g0(groupIdx);
              final String tempTitle = result.g0(titleIdx);
              final String tempCover = result.isNull(coverIdx) ? null : result.g0(coverIdx);
              final String tempPlaylistUrl = result.g0(playlistUrlIdx);
              final String tempLicenseType = result.isNull(licenseTypeIdx) ? null : result.g0(licenseTypeIdx);
              final String tempLicenseKey = result.isNull(licenseKeyIdx) ? null : result.g0(licenseKeyIdx);
              // The id is narrowed from long to int, so a stored value outside the int range would
              // wrap. favourite and hidden are stored as integers and become true for any nonzero
              // value after narrowing.
              final int tempId = (int) result.getLong(idIdx);
              final boolean tempFavourite = (int) result.getLong(favouriteIdx) != 0;
              final boolean tempHidden = (int) result.getLong(hiddenIdx) != 0;
              final long tempSeen = result.getLong(seenIdx);
              final String tempRelationId = result.isNull(relationIdIdx) ? null : result.g0(relationIdIdx);
              final String tempContentType = result.g0(contentTypeIdx);
              final String tempSeriesKey = result.isNull(seriesKeyIdx) ? null : result.g0(seriesKeyIdx);
              final String tempTitleNorm = result.isNull(titleNormIdx) ? null : result.g0(titleNormIdx);
              // The rating is read as a double and narrowed to a Float, and the year is narrowed
              // to an Integer. Both stay null for a NULL column, which only the boxed types can
              // hold.
              final Float tempXtreamRating = result.isNull(xtreamRatingIdx) ? null : (float) result.getDouble(xtreamRatingIdx);
              final Integer tempXtreamYear = result.isNull(xtreamYearIdx) ? null : (int) result.getLong(xtreamYearIdx);
              final String tempXtreamBackdrop = result.isNull(xtreamBackdropIdx) ? null : result.g0(xtreamBackdropIdx);
              // The argument order must match the Channel constructor exactly. Several
              // neighbouring parameters share a type, such as the three leading Strings url, group
              // and title, so a swap would compile without error.
              final Channel channel = new Channel(tempUrl, tempGroup, tempTitle, tempCover, tempPlaylistUrl, tempLicenseType, tempLicenseKey, tempId, tempFavourite, tempHidden, tempSeen, tempRelationId, tempContentType, tempSeriesKey, tempTitleNorm, tempXtreamRating, tempXtreamYear, tempXtreamBackdrop);
              tempList.add(channel);
            }
            // The list is returned inside the try, so the finally block still closes result
            // afterwards. If an exception is thrown mid-loop, result is also closed and the
            // partial list is discarded.
            return tempList;
          } finally {
            result.close();
          }
        }
        // Lists series with one row per series_key. For each key it keeps the visible SERIES row
        // with the smallest id, and keeps rows with no key as they are. For ids 5, 7 and 9 sharing
        // key X plus id 12 with no key, the result holds 5 and 12. Rows are ordered by newest
        // xtream_year, then highest rating, then title A to Z; COALESCE makes a missing year or
        // rating sort as 0, after any positive value.
        case 1: {
          final int limit = this.firstArg;
          final int offset = this.secondArg;
          final z5.a_2 database = (z5.a_2) positional;
          // Joining on both series_key and the minimum id is what keeps a single row per key. The
          // two halves of the UNION ALL cannot share a row, because one requires series_key IS NOT
          // NULL and the other IS NULL.
          final z5.c_2 result = database.s0("\n        SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n               id, favourite, hidden, seen, relation_id, content_type, series_key,\n               title_norm, xtream_rating, xtream_year, xtream_backdrop\n        FROM (\n            SELECT s.* FROM streams s\n            INNER JOIN (\n                SELECT series_key, MIN(id) as min_id\n                FROM streams\n                WHERE series_key IS NOT NULL AND content_type = 'SERIES' AND hidden = 0\n                GROUP BY series_key\n            ) dedup ON s.series_key = dedup.series_key AND s.id = dedup.min_id\n            UNION ALL\n            SELECT * FROM streams\n            WHERE series_key IS NULL AND content_type = 'SERIES' AND hidden = 0\n        )\n        ORDER BY COALESCE(xtream_year, 0) DESC, COALESCE(xtream_rating, 0) DESC, title ASC\n        LIMIT ? OFFSET ?\n    ");
          try {
            result.h(1, (long) limit);
            result.h(2, (long) offset);
            final ArrayList tempList = new ArrayList();
            while (result.p0()) {
              // RowMapper.readChannel builds each element from the current row, whereas the movie
              // cases map their columns inline.
              tempList.add(RowMapper.readChannel(result));
            }
            return tempList;
          } finally {
            result.close();
          }
        }
        // Uses the same one-row-per-series selection as case 1, but ordered by id descending. Each
        // series is represented by its lowest id, and the series whose kept id is highest comes
        // first.
        case 2: {
          final int limit = this.firstArg;
          final int offset = this.secondArg;
          final z5.a_2 database = (z5.a_2) positional;
          final z5.c_2 result = database.s0("\n        SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n               id, favourite, hidden, seen, relation_id, content_type, series_key,\n               title_norm, xtream_rating, xtream_year, xtream_backdrop\n        FROM (\n            SELECT s.* FROM streams s\n            INNER JOIN (\n                SELECT series_key, MIN(id) as min_id\n                FROM streams\n                WHERE series_key IS NOT NULL AND content_type = 'SERIES' AND hidden = 0\n                GROUP BY series_key\n            ) dedup ON s.series_key = dedup.series_key AND s.id = dedup.min_id\n            UNION ALL\n            SELECT * FROM streams\n            WHERE series_key IS NULL AND content_type = 'SERIES' AND hidden = 0\n        )\n        ORDER BY id DESC\n        LIMIT ? OFFSET ?\n    ");
          try {
            result.h(1, (long) limit);
            result.h(2, (long) offset);
            final ArrayList tempList = new ArrayList();
            while (result.p0()) {
              tempList.add(RowMapper.readChannel(result));
            }
            return tempList;
          } finally {
            result.close();
          }
        }
        // Here firstArg is a year and secondArg a row limit, and there is no offset. Only movies
        // with a tmdb_cache row whose year equals the given year are returned, with the best
        // vote_average first and a higher id winning ties. The inner join drops movies that have
        // no cache row.
        case 3: {
          final int year = this.firstArg;
          final int limit = this.secondArg;
          final z5.a_2 database = (z5.a_2) positional;
          // LIMIT is the only size control in this query, so a caller cannot request a second page
          // for the same year.
          final z5.c_2 result = database.s0("\n        SELECT s.*, t.vote_average, t.year, t.poster_url, t.backdrop_url\n        FROM streams s\n        INNER JOIN tmdb_cache t ON s.id = t.channel_id\n        WHERE s.hidden = 0\n        AND s.content_type = 'MOVIE'\n        AND t.year = ?\n        ORDER BY t.vote_average DESC, s.id DESC\n        LIMIT ?\n    ");
          try {
            result.h(1, (long) year);
            result.h(2, (long) limit);
            final int urlIdx = s6.l_2.s(result, "url");
            final int groupIdx = s6.l_2.s(result, "group");
            final int titleIdx = s6.l_2.s(result, "title");
            final int coverIdx = s6.l_2.s(result, "cover");
            final int playlistUrlIdx = s6.l_2.s(result, "playlist_url");
            final int licenseTypeIdx = s6.l_2.s(result, "license_type");
            final int licenseKeyIdx = s6.l_2.s(result, "license_key");
            final int idIdx = s6.l_2.s(result, "id");
            final int favouriteIdx = s6.l_2.s(result, "favourite");
            final int hiddenIdx = s6.l_2.s(result, "hidden");
            final int seenIdx = s6.l_2.s(result, "seen");
            final int relationIdIdx = s6.l_2.s(result, "relation_id");
            final int contentTypeIdx = s6.l_2.s(result, "content_type");
            final int seriesKeyIdx = s6.l_2.s(result, "series_key");
            final int titleNormIdx = s6.l_2.s(result, "title_norm");
            final int xtreamRatingIdx = s6.l_2.s(result, "xtream_rating");
            final int xtreamYearIdx = s6.l_2.s(result, "xtream_year");
            final int xtreamBackdropIdx = s6.l_2.s(result, "xtream_backdrop");
            // The four tmdb_cache columns are found by their own names. Here year is the cache's
            // year, a separate column from xtream_year on streams.
            final int voteAverageIdx = s6.l_2.s(result, "vote_average");
            final int yearIdx = s6.l_2.s(result, "year");
            final int posterUrlIdx = s6.l_2.s(result, "poster_url");
            final int backdropUrlIdx = s6.l_2.s(result, "backdrop_url");
            final ArrayList tempList = new ArrayList();
            while (result.p0()) {
              final String url = result.g0(urlIdx);
              final String group = result.g0(groupIdx);
              final String title = result.g0(titleIdx);
              final String cover = result.isNull(coverIdx) ? (String) null : result.g0(coverIdx);
              final String playlistUrl = result.g0(playlistUrlIdx);
              final String licenseType = result.isNull(licenseTypeIdx) ? (String) null : result.g0(licenseTypeIdx);
              final String licenseKey = result.isNull(licenseKeyIdx) ? (String) null : result.g0(licenseKeyIdx);
              final int id = (int) result.getLong(idIdx);
              final boolean favourite = (int) result.getLong(favouriteIdx) != 0;
              final boolean hidden = (int) result.getLong(hiddenIdx) != 0;
              final long seen = result.getLong(seenIdx);
              final String tempRelationId = result.isNull(relationIdIdx) ? (String) null : result.g0(relationIdIdx);
              final String contentType = result.g0(contentTypeIdx);
              final String seriesKey = result.isNull(seriesKeyIdx) ? (String) null : result.g0(seriesKeyIdx);
              final String titleNorm = result.isNull(titleNormIdx) ? (String) null : result.g0(titleNormIdx);
              final Float xtreamRating = result.isNull(xtreamRatingIdx) ? null : (float) result.getDouble(xtreamRatingIdx);
              final Integer xtreamYear = result.isNull(xtreamYearIdx) ? null : (int) result.getLong(xtreamYearIdx);
              final String xtreamBackdrop = result.isNull(xtreamBackdropIdx) ? (String) null : result.g0(xtreamBackdropIdx);
              // The Channel part is built exactly as in case 0 and then wrapped with the four
              // cache values in ChannelWithTmdb. Each of those four values is null when its column
              // is NULL.
              final Channel complex = new Channel(url, group, title, cover, playlistUrl, licenseType, licenseKey, id, favourite, hidden, seen, tempRelationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop);
              final Float voteAverage = result.isNull(voteAverageIdx) ? null : (float) result.getDouble(voteAverageIdx);
              final Integer channelYear = result.isNull(yearIdx) ? null : (int) result.getLong(yearIdx);
              final String posterUrl = result.isNull(posterUrlIdx) ? null : result.g0(posterUrlIdx);
              final String backdropUrl = result.isNull(backdropUrlIdx) ? null : result.g0(backdropUrlIdx);
              final ChannelWithTmdb channelWithTmdb = new ChannelWithTmdb(complex, voteAverage, channelYear, posterUrl, backdropUrl);
              tempList.add(channelWithTmdb);
            }
            return tempList;
          } finally {
            result.close();
          }
        }
        // Lists series, one per series_key as in case 1, ordered by rating from high to low and
        // then by title. A series with no rating sorts as 0, behind any positive rating, and title
        // ASC decides between equal ratings.
        case 4: {
          final int limit = this.firstArg;
          final int offset = this.secondArg;
          final z5.a_2 database = (z5.a_2) positional;
          final z5.c_2 result = database.s0("\n        SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n               id, favourite, hidden, seen, relation_id, content_type, series_key,\n               title_norm, xtream_rating, xtream_year, xtream_backdrop\n        FROM (\n            SELECT s.* FROM streams s\n            INNER JOIN (\n                SELECT series_key, MIN(id) as min_id\n                FROM streams\n                WHERE series_key IS NOT NULL AND content_type = 'SERIES' AND hidden = 0\n                GROUP BY series_key\n            ) dedup ON s.series_key = dedup.series_key AND s.id = dedup.min_id\n            UNION ALL\n            SELECT * FROM streams\n            WHERE series_key IS NULL AND content_type = 'SERIES' AND hidden = 0\n        )\n        ORDER BY COALESCE(xtream_rating, 0) DESC, title ASC\n        LIMIT ? OFFSET ?\n    ");
          try {
            result.h(1, (long) limit);
            result.h(2, (long) offset);
            final ArrayList tempList = new ArrayList();
            while (result.p0()) {
              tempList.add(RowMapper.readChannel(result));
            }
            return tempList;
          } finally {
            result.close();
          }
        }
        // Lists visible movies alphabetically by title. Rows are mapped the same way as in case 0,
        // including the same null handling.
        case 5: {
          final int limit = this.firstArg;
          final int offset = this.secondArg;
          final z5.a_2 database = (z5.a_2) positional;
          final z5.c_2 result = database.s0("\n        SELECT * FROM streams\n        WHERE content_type = 'MOVIE' AND hidden = 0\n        ORDER BY title ASC\n        LIMIT ? OFFSET ?\n    ");
          try {
            result.h(1, (long) limit);
            result.h(2, (long) offset);
            final int urlIdx = s6.l_2.s(result, "url");
            final int groupIdx = s6.l_2.s(result, "group");
            final int titleIdx = s6.l_2.s(result, "title");
            final int coverIdx = s6.l_2.s(result, "cover");
            final int playlistUrlIdx = s6.l_2.s(result, "playlist_url");
            final int licenseTypeIdx = s6.l_2.s(result, "license_type");
            final int licenseKeyIdx = s6.l_2.s(result, "license_key");
            final int idIdx = s6.l_2.s(result, "id");
            final int favouriteIdx = s6.l_2.s(result, "favourite");
            final int hiddenIdx = s6.l_2.s(result, "hidden");
            final int seenIdx = s6.l_2.s(result, "seen");
            final int relationIdIdx = s6.l_2.s(result, "relation_id");
            final int contentTypeIdx = s6.l_2.s(result, "content_type");
            final int seriesKeyIdx = s6.l_2.s(result, "series_key");
            final int titleNormIdx = s6.l_2.s(result, "title_norm");
            final int xtreamRatingIdx = s6.l_2.s(result, "xtream_rating");
            final int xtreamYearIdx = s6.l_2.s(result, "xtream_year");
            final int xtreamBackdropIdx = s6.l_2.s(result, "xtream_backdrop");
            final ArrayList tempList = new ArrayList();
            while (result.p0()) {
              final String tempUrl = result.g0(urlIdx);
              final String tempGroup = result.g0(groupIdx);
              final String tempTitle = result.g0(titleIdx);
              final String tempCover = result.isNull(coverIdx) ? null : result.g0(coverIdx);
              final String tempPlaylistUrl = result.g0(playlistUrlIdx);
              final String tempLicenseType = result.isNull(licenseTypeIdx) ? null : result.g0(licenseTypeIdx);
              final String tempLicenseKey = result.isNull(licenseKeyIdx) ? null : result.g0(licenseKeyIdx);
              final int tempId = (int) result.getLong(idIdx);
              final boolean tempFavourite = (int) result.getLong(favouriteIdx) != 0;
              final boolean tempHidden = (int) result.getLong(hiddenIdx) != 0;
              final long tempSeen = result.getLong(seenIdx);
              final String tempRelationId = result.isNull(relationIdIdx) ? null : result.g0(relationIdIdx);
              final String tempContentType = result.g0(contentTypeIdx);
              final String tempSeriesKey = result.isNull(seriesKeyIdx) ? null : result.g0(seriesKeyIdx);
              final String tempTitleNorm = result.isNull(titleNormIdx) ? null : result.g0(titleNormIdx);
              final Float tempXtreamRating = result.isNull(xtreamRatingIdx) ? null : (float) result.getDouble(xtreamRatingIdx);
              final Integer tempXtreamYear = result.isNull(xtreamYearIdx) ? null : (int) result.getLong(xtreamYearIdx);
              final String tempXtreamBackdrop = result.isNull(xtreamBackdropIdx) ? null : result.g0(xtreamBackdropIdx);
              final Channel channel = new Channel(tempUrl, tempGroup, tempTitle, tempCover, tempPlaylistUrl, tempLicenseType, tempLicenseKey, tempId, tempFavourite, tempHidden, tempSeen, tempRelationId, tempContentType, tempSeriesKey, tempTitleNorm, tempXtreamRating, tempXtreamYear, tempXtreamBackdrop);
              tempList.add(channel);
            }
            return tempList;
          } finally {
            result.close();
          }
        }
        // Write case: sets xtream_year to firstArg on the stream whose id is secondArg, in the
        // same order as the placeholders in the SQL.
        case 6: {
          final int year = this.firstArg;
          final int id = this.secondArg;
          final z5.a_2 database = (z5.a_2) positional;
          final z5.c_2 _stmt = database.s0("UPDATE streams SET xtream_year = ? WHERE id = ?");
          try {
            _stmt.h(1, (long) year);
            _stmt.h(2, (long) id);
            // The return value is not used. The branch returns kd.b0_2.a even when no row has that
            // id, so a failure shows up only as an exception.
            _stmt.p0();
          } finally {
            _stmt.close();
          }
          return kd.b0_2.a;
        }
        // Lists visible movies in the same order as case 1 uses for series: newest xtream_year,
        // then highest rating, then title, with a missing year or rating counted as 0.
        case 7: {
          final int limit = this.firstArg;
          final int offset = this.secondArg;
          final z5.a_2 database = (z5.a_2) positional;
          final z5.c_2 result = database.s0("\n        SELECT * FROM streams\n        WHERE content_type = 'MOVIE' AND hidden = 0\n        ORDER BY COALESCE(xtream_year, 0) DESC, COALESCE(xtream_rating, 0) DESC, title ASC\n        LIMIT ? OFFSET ?\n    ");
          try {
            result.h(1, (long) limit);
            result.h(2, (long) offset);
            final int urlIdx = s6.l_2.s(result, "url");
            final int groupIdx = s6.l_2.s(result, "group");
            final int titleIdx = s6.l_2.s(result, "title");
            final int coverIdx = s6.l_2.s(result, "cover");
            final int playlistUrlIdx = s6.l_2.s(result, "playlist_url");
            final int licenseTypeIdx = s6.l_2.s(result, "license_type");
            final int licenseKeyIdx = s6.l_2.s(result, "license_key");
            final int idIdx = s6.l_2.s(result, "id");
            final int favouriteIdx = s6.l_2.s(result, "favourite");
            final int hiddenIdx = s6.l_2.s(result, "hidden");
            final int seenIdx = s6.l_2.s(result, "seen");
            final int relationIdIdx = s6.l_2.s(result, "relation_id");
            final int contentTypeIdx = s6.l_2.s(result, "content_type");
            final int seriesKeyIdx = s6.l_2.s(result, "series_key");
            final int titleNormIdx = s6.l_2.s(result, "title_norm");
            final int xtreamRatingIdx = s6.l_2.s(result, "xtream_rating");
            final int xtreamYearIdx = s6.l_2.s(result, "xtream_year");
            final int xtreamBackdropIdx = s6.l_2.s(result, "xtream_backdrop");
            final ArrayList tempList = new ArrayList();
            while (result.p0()) {
              final String tempUrl = result.g0(urlIdx);
              final String tempGroup = result.g0(groupIdx);
              final String tempTitle = result.g0(titleIdx);
              final String tempCover = result.isNull(coverIdx) ? null : result.g0(coverIdx);
              final String tempPlaylistUrl = result.g0(playlistUrlIdx);
              final String tempLicenseType = result.isNull(licenseTypeIdx) ? null : result.g0(licenseTypeIdx);
              final String tempLicenseKey = result.isNull(licenseKeyIdx) ? null : result.g0(licenseKeyIdx);
              final int tempId = (int) result.getLong(idIdx);
              final boolean tempFavourite = (int) result.getLong(favouriteIdx) != 0;
              final boolean tempHidden = (int) result.getLong(hiddenIdx) != 0;
              final long tempSeen = result.getLong(seenIdx);
              final String tempRelationId = result.isNull(relationIdIdx) ? null : result.g0(relationIdIdx);
              final String tempContentType = result.g0(contentTypeIdx);
              final String tempSeriesKey = result.isNull(seriesKeyIdx) ? null : result.g0(seriesKeyIdx);
              final String tempTitleNorm = result.isNull(titleNormIdx) ? null : result.g0(titleNormIdx);
              final Float tempXtreamRating = result.isNull(xtreamRatingIdx) ? null : (float) result.getDouble(xtreamRatingIdx);
              final Integer tempXtreamYear = result.isNull(xtreamYearIdx) ? null : (int) result.getLong(xtreamYearIdx);
              final String tempXtreamBackdrop = result.isNull(xtreamBackdropIdx) ? null : result.g0(xtreamBackdropIdx);
              final Channel channel = new Channel(tempUrl, tempGroup, tempTitle, tempCover, tempPlaylistUrl, tempLicenseType, tempLicenseKey, tempId, tempFavourite, tempHidden, tempSeen, tempRelationId, tempContentType, tempSeriesKey, tempTitleNorm, tempXtreamRating, tempXtreamYear, tempXtreamBackdrop);
              tempList.add(channel);
            }
            return tempList;
          } finally {
            result.close();
          }
        }
        // Lists series, one row per series_key as in case 1, sorted by title only. The SQL adds no
        // tie-breaker, so the query does not fix the order of rows with equal titles.
        case 8: {
          final int limit = this.firstArg;
          final int offset = this.secondArg;
          final z5.a_2 database = (z5.a_2) positional;
          final z5.c_2 result = database.s0("\n        SELECT url, `group`, title, cover, playlist_url, license_type, license_key,\n               id, favourite, hidden, seen, relation_id, content_type, series_key,\n               title_norm, xtream_rating, xtream_year, xtream_backdrop\n        FROM (\n            SELECT s.* FROM streams s\n            INNER JOIN (\n                SELECT series_key, MIN(id) as min_id\n                FROM streams\n                WHERE series_key IS NOT NULL AND content_type = 'SERIES' AND hidden = 0\n                GROUP BY series_key\n            ) dedup ON s.series_key = dedup.series_key AND s.id = dedup.min_id\n            UNION ALL\n            SELECT * FROM streams\n            WHERE series_key IS NULL AND content_type = 'SERIES' AND hidden = 0\n        )\n        ORDER BY title ASC\n        LIMIT ? OFFSET ?\n    ");
          try {
            result.h(1, (long) limit);
            result.h(2, (long) offset);
            final ArrayList tempList = new ArrayList();
            while (result.p0()) {
              tempList.add(RowMapper.readChannel(result));
            }
            return tempList;
          } finally {
            result.close();
          }
        }
        // Cases 9, 10 and 12 to 19 hand off to private helpers that read firstArg and secondArg
        // themselves.
        case 9: return queryMoviesByRatingPage(positional);
        case 10: return findDownload(positional);
        // Deletes the download row for this profile and channel. It returns kd.b0_2.a whether or
        // not a row matched.
        case 11: {
          final int profileId = this.firstArg;
          final int channelId = this.secondArg;
          final z5.a_2 database = (z5.a_2) positional;
          final z5.c_2 _stmt = database.s0("DELETE FROM downloads WHERE profileId = ? AND channelId = ?");
          try {
            _stmt.h(1, (long) profileId);
            _stmt.h(2, (long) channelId);
            _stmt.p0();
          } finally {
            _stmt.close();
          }
          return kd.b0_2.a;
        }
        case 12: return isMovieListed(positional);
        case 13: return removeMovieFromList(positional);
        case 14: return isPinned(positional);
        case 15: return unpinChannel(positional);
        // Cases 16 and 17 call helpers with identical SQL and mapping, so both kinds give the same
        // result for the same arguments.
        case 16: return findProfileChannelData(positional);
        case 17: return getProfileChannelData(positional);
        case 18: return updateProfileAvatar(positional);
        case 19: return listWatchHistory(positional);
        // Reached for kind 20 and any other value outside 0 to 19. Returns the watch_history row
        // for this profile and channel as a WatchHistory, or null when none matches. If several
        // rows match, only the first one read is used.
        default: {
          final int profileId = this.firstArg;
          final int channelId = this.secondArg;
          final z5.a_2 database = (z5.a_2) positional;
          final z5.c_2 result = database.s0("SELECT * FROM watch_history WHERE profile_id = ? AND channel_id = ?");
          try {
            result.h(1, (long) profileId);
            result.h(2, (long) channelId);
            final int idIdx = s6.l_2.s(result, "id");
            final int profileIdIdx = s6.l_2.s(result, "profile_id");
            final int channelIdIdx = s6.l_2.s(result, "channel_id");
            final int watchedAtIdx = s6.l_2.s(result, "watched_at");
            final int progressMsIdx = s6.l_2.s(result, "progress_ms");
            final int durationMsIdx = s6.l_2.s(result, "duration_ms");
            final int completedIdx = s6.l_2.s(result, "completed");
            if (result.p0()) {
              // completed is stored as an integer and becomes true for any nonzero value.
              // watched_at, progress_ms and duration_ms stay long, while the three ids are
              // narrowed to int.
              final WatchHistory watchHistory = new WatchHistory((int) result.getLong(idIdx), (int) result.getLong(profileIdIdx), (int) result.getLong(channelIdIdx), result.getLong(watchedAtIdx), result.getLong(progressMsIdx), result.getLong(durationMsIdx), (int) result.getLong(completedIdx) != 0);
              return watchHistory;
            } else {
              return null;
            }
          } finally {
            result.close();
          }
        }
      }
    } catch (Throwable thrown) {
      // rethrow never returns normally. Writing throw in front of the call tells the compiler this
      // path ends, so invoke needs no return statement after the catch.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  /**
   * Kind 9: visible movies with the highest xtream_rating first, then by title, with a NULL rating
   * treated as 0. For rows (8.1, B), (NULL, A) and (8.1, A), the order is (8.1, A), (8.1, B), then
   * (NULL, A).
   */
  private Object queryMoviesByRatingPage(final Object positional) throws Exception {
    final int limit = this.firstArg;
    final int offset = this.secondArg;
    final z5.a_2 database = (z5.a_2) positional;
    final z5.c_2 result = database.s0("\n        SELECT * FROM streams\n        WHERE content_type = 'MOVIE' AND hidden = 0\n        ORDER BY COALESCE(xtream_rating, 0) DESC, title ASC\n        LIMIT ? OFFSET ?\n    ");
    try {
      result.h(1, (long) limit);
      result.h(2, (long) offset);
      final int urlIdx = s6.l_2.s(result, "url");
      final int groupIdx = s6.l_2.s(result, "group");
      final int titleIdx = s6.l_2.s(result, "title");
      final int coverIdx = s6.l_2.s(result, "cover");
      final int playlistUrlIdx = s6.l_2.s(result, "playlist_url");
      final int licenseTypeIdx = s6.l_2.s(result, "license_type");
      final int licenseKeyIdx = s6.l_2.s(result, "license_key");
      final int idIdx = s6.l_2.s(result, "id");
      final int favouriteIdx = s6.l_2.s(result, "favourite");
      final int hiddenIdx = s6.l_2.s(result, "hidden");
      final int seenIdx = s6.l_2.s(result, "seen");
      final int relationIdIdx = s6.l_2.s(result, "relation_id");
      final int contentTypeIdx = s6.l_2.s(result, "content_type");
      final int seriesKeyIdx = s6.l_2.s(result, "series_key");
      final int titleNormIdx = s6.l_2.s(result, "title_norm");
      final int xtreamRatingIdx = s6.l_2.s(result, "xtream_rating");
      final int xtreamYearIdx = s6.l_2.s(result, "xtream_year");
      final int xtreamBackdropIdx = s6.l_2.s(result, "xtream_backdrop");
      final ArrayList tempList = new ArrayList();
      // Rows are mapped field for field as in case 0, so a change to the Channel constructor must
      // be made here as well.
      while (result.p0()) {
        final String tempUrl = result.g0(urlIdx);
        final String tempGroup = result.g0(groupIdx);
        final String tempTitle = result.g0(titleIdx);
        final String tempCover = result.isNull(coverIdx) ? null : result.g0(coverIdx);
        final String tempPlaylistUrl = result.g0(playlistUrlIdx);
        final String tempLicenseType = result.isNull(licenseTypeIdx) ? null : result.g0(licenseTypeIdx);
        final String tempLicenseKey = result.isNull(licenseKeyIdx) ? null : result.g0(licenseKeyIdx);
        final int tempId = (int) result.getLong(idIdx);
        final boolean tempFavourite = (int) result.getLong(favouriteIdx) != 0;
        final boolean tempHidden = (int) result.getLong(hiddenIdx) != 0;
        final long tempSeen = result.getLong(seenIdx);
        final String tempRelationId = result.isNull(relationIdIdx) ? null : result.g0(relationIdIdx);
        final String tempContentType = result.g0(contentTypeIdx);
        final String tempSeriesKey = result.isNull(seriesKeyIdx) ? null : result.g0(seriesKeyIdx);
        final String tempTitleNorm = result.isNull(titleNormIdx) ? null : result.g0(titleNormIdx);
        final Float tempXtreamRating = result.isNull(xtreamRatingIdx) ? null : (float) result.getDouble(xtreamRatingIdx);
        final Integer tempXtreamYear = result.isNull(xtreamYearIdx) ? null : (int) result.getLong(xtreamYearIdx);
        final String tempXtreamBackdrop = result.isNull(xtreamBackdropIdx) ? null : result.g0(xtreamBackdropIdx);
        final Channel channel = new Channel(tempUrl, tempGroup, tempTitle, tempCover, tempPlaylistUrl, tempLicenseType, tempLicenseKey, tempId, tempFavourite, tempHidden, tempSeen, tempRelationId, tempContentType, tempSeriesKey, tempTitleNorm, tempXtreamRating, tempXtreamYear, tempXtreamBackdrop);
        tempList.add(channel);
      }
      return tempList;
    } finally {
      result.close();
    }
  }

  /**
   * Kind 10: the download for this profile and channel, or null when there is no row. Only the
   * first row is read.
   */
  private Object findDownload(final Object positional) throws Exception {
    final int profileId = this.firstArg;
    final int channelId = this.secondArg;
    final z5.a_2 database = (z5.a_2) positional;
    final z5.c_2 _result = database.s0("SELECT * FROM downloads WHERE profileId = ? AND channelId = ?");
    try {
      _result.h(1, (long) profileId);
      _result.h(2, (long) channelId);
      final int profileIdIdx = s6.l_2.s(_result, "profileId");
      final int channelIdIdx = s6.l_2.s(_result, "channelId");
      final int downloadPathIdx = s6.l_2.s(_result, "downloadPath");
      final int sizeBytesIdx = s6.l_2.s(_result, "sizeBytes");
      final int progressIdx = s6.l_2.s(_result, "progress");
      final int statusIdx = s6.l_2.s(_result, "status");
      final int downloadedAtIdx = s6.l_2.s(_result, "downloadedAt");
      final int lastPlayedAtIdx = s6.l_2.s(_result, "lastPlayedAt");
      // The status text goes through DownloadConverters.toStatus. lastPlayedAt is the only field
      // checked for NULL and is boxed into a Long, and progress is read as a double and narrowed
      // to float.
      final Download download = _result.p0() ? new Download((int) _result.getLong(profileIdIdx), (int) _result.getLong(channelIdIdx), _result.g0(downloadPathIdx), _result.getLong(sizeBytesIdx), (float) _result.getDouble(progressIdx), DownloadConverters.toStatus(_result.g0(statusIdx)), _result.getLong(downloadedAtIdx), _result.isNull(lastPlayedAtIdx) ? null : Long.valueOf(_result.getLong(lastPlayedAtIdx))) : (Download) null;
      return download;
    } finally {
      _result.close();
    }
  }

  /**
   * Kind 12: SELECT EXISTS always yields one row holding 0 or 1, read by position 0 because the
   * column has no name to look it up by. The false fallback applies only if no row comes back. The
   * boolean is autoboxed into the Object result.
   */
  private Object isMovieListed(final Object positional) throws Exception {
    final int profileId = this.firstArg;
    final int channelId = this.secondArg;
    final z5.a_2 database = (z5.a_2) positional;
    final z5.c_2 _result = database.s0("SELECT EXISTS(SELECT 1 FROM movie_list WHERE profileId = ? AND channelId = ?)");
    try {
      _result.h(1, (long) profileId);
      _result.h(2, (long) channelId);
      final boolean _tmp = _result.p0() ? (int) _result.getLong(0) != 0 : false;
      return _tmp;
    } finally {
      _result.close();
    }
  }

  /**
   * Kind 13: deletes the movie_list entry for this profile and channel. It returns kd.b0_2.a even
   * when no entry existed.
   */
  private Object removeMovieFromList(final Object positional) throws Exception {
    final int profileId = this.firstArg;
    final int channelId = this.secondArg;
    final z5.a_2 database = (z5.a_2) positional;
    final z5.c_2 _stmt = database.s0("DELETE FROM movie_list WHERE profileId = ? AND channelId = ?");
    try {
      _stmt.h(1, (long) profileId);
      _stmt.h(2, (long) channelId);
      _stmt.p0();
    } finally {
      _stmt.close();
    }
    return kd.b0_2.a;
  }

  /**
   * Kind 14: the same EXISTS pattern as isMovieListed, applied to pinned_channels. It returns a
   * Boolean that is true when the pair has a row.
   */
  private Object isPinned(final Object positional) throws Exception {
    final int profileId = this.firstArg;
    final int channelId = this.secondArg;
    final z5.a_2 database = (z5.a_2) positional;
    final z5.c_2 _result = database.s0("SELECT EXISTS(SELECT 1 FROM pinned_channels WHERE profileId = ? AND channelId = ?)");
    try {
      _result.h(1, (long) profileId);
      _result.h(2, (long) channelId);
      final boolean _tmp = _result.p0() ? (int) _result.getLong(0) != 0 : false;
      return _tmp;
    } finally {
      _result.close();
    }
  }

  /**
   * Kind 15: deletes the pinned_channels row for this profile and channel and returns kd.b0_2.a
   * whether or not it existed.
   */
  private Object unpinChannel(final Object positional) throws Exception {
    final int profileId = this.firstArg;
    final int channelId = this.secondArg;
    final z5.a_2 database = (z5.a_2) positional;
    final z5.c_2 _stmt = database.s0("DELETE FROM pinned_channels WHERE profileId = ? AND channelId = ?");
    try {
      _stmt.h(1, (long) profileId);
      _stmt.h(2, (long) channelId);
      _stmt.p0();
    } finally {
      _stmt.close();
    }
    return kd.b0_2.a;
  }

  /**
   * Kind 16: the profile's stored state for one channel, or null when the profile has no row for
   * it. seen stays a long, favourite and hidden become true for any nonzero value, and user_rating
   * is narrowed to int.
   */
  private Object findProfileChannelData(final Object positional) throws Exception {
    final int profileId = this.firstArg;
    final int channelId = this.secondArg;
    final z5.a_2 database = (z5.a_2) positional;
    final z5.c_2 result = database.s0("\n        SELECT * FROM profile_channel_data\n        WHERE profile_id = ? AND channel_id = ?\n    ");
    try {
      result.h(1, (long) profileId);
      result.h(2, (long) channelId);
      final int profileIdIdx = s6.l_2.s(result, "profile_id");
      final int channelIdIdx = s6.l_2.s(result, "channel_id");
      final int seenIdx = s6.l_2.s(result, "seen");
      final int favouriteIdx = s6.l_2.s(result, "favourite");
      final int hiddenIdx = s6.l_2.s(result, "hidden");
      final int userRatingIdx = s6.l_2.s(result, "user_rating");
      final ProfileChannelData profileChannelData = result.p0() ? new ProfileChannelData((int) result.getLong(profileIdIdx), (int) result.getLong(channelIdIdx), result.getLong(seenIdx), (int) result.getLong(favouriteIdx) != 0, (int) result.getLong(hiddenIdx) != 0, (int) result.getLong(userRatingIdx)) : (ProfileChannelData) null;
      return profileChannelData;
    } finally {
      result.close();
    }
  }

  /**
   * Kind 17: the same query and mapping as findProfileChannelData. An edit to either method has to
   * be copied to the other to keep kinds 16 and 17 returning the same thing.
   */
  private Object getProfileChannelData(final Object positional) throws Exception {
    final int profileId = this.firstArg;
    final int channelId = this.secondArg;
    final z5.a_2 database = (z5.a_2) positional;
    final z5.c_2 result = database.s0("\n        SELECT * FROM profile_channel_data\n        WHERE profile_id = ? AND channel_id = ?\n    ");
    try {
      result.h(1, (long) profileId);
      result.h(2, (long) channelId);
      final int profileIdIdx = s6.l_2.s(result, "profile_id");
      final int channelIdIdx = s6.l_2.s(result, "channel_id");
      final int seenIdx = s6.l_2.s(result, "seen");
      final int favouriteIdx = s6.l_2.s(result, "favourite");
      final int hiddenIdx = s6.l_2.s(result, "hidden");
      final int userRatingIdx = s6.l_2.s(result, "user_rating");
      final ProfileChannelData profileChannelData = result.p0() ? new ProfileChannelData((int) result.getLong(profileIdIdx), (int) result.getLong(channelIdIdx), result.getLong(seenIdx), (int) result.getLong(favouriteIdx) != 0, (int) result.getLong(hiddenIdx) != 0, (int) result.getLong(userRatingIdx)) : (ProfileChannelData) null;
      return profileChannelData;
    } finally {
      result.close();
    }
  }

  /**
   * Kind 18: firstArg is the new avatar_id and secondArg the profile id, in the order of the SQL
   * placeholders. A profile id with no row changes nothing and still returns kd.b0_2.a.
   */
  private Object updateProfileAvatar(final Object positional) throws Exception {
    final int avatarId = this.firstArg;
    final int id = this.secondArg;
    final z5.a_2 database = (z5.a_2) positional;
    final z5.c_2 _stmt = database.s0("UPDATE profiles SET avatar_id = ? WHERE id = ?");
    try {
      _stmt.h(1, (long) avatarId);
      _stmt.h(2, (long) id);
      _stmt.p0();
    } finally {
      _stmt.close();
    }
    return kd.b0_2.a;
  }

  /**
   * Kind 19: up to secondArg watch_history rows for the profile, latest watched_at first. With a
   * limit of 3 and five stored rows, the three with the highest watched_at come back, and a
   * profile with no history gives an empty list. There is no offset, so this query cannot page.
   */
  private Object listWatchHistory(final Object positional) throws Exception {
    final int profileId = this.firstArg;
    final int limit = this.secondArg;
    final z5.a_2 database = (z5.a_2) positional;
    final z5.c_2 result = database.s0("SELECT * FROM watch_history WHERE profile_id = ? ORDER BY watched_at DESC LIMIT ?");
    try {
      result.h(1, (long) profileId);
      result.h(2, (long) limit);
      final int idIdx = s6.l_2.s(result, "id");
      final int profileIdIdx = s6.l_2.s(result, "profile_id");
      final int channelIdIdx = s6.l_2.s(result, "channel_id");
      final int watchedAtIdx = s6.l_2.s(result, "watched_at");
      final int progressMsIdx = s6.l_2.s(result, "progress_ms");
      final int durationMsIdx = s6.l_2.s(result, "duration_ms");
      final int completedIdx = s6.l_2.s(result, "completed");
      final ArrayList tempList = new ArrayList();
      while (result.p0()) {
        // Mapped as in the default branch: the ids are narrowed to int, the time fields stay long,
        // and completed is true for any nonzero value.
        final WatchHistory watchHistory = new WatchHistory((int) result.getLong(idIdx), (int) result.getLong(profileIdIdx), (int) result.getLong(channelIdIdx), result.getLong(watchedAtIdx), result.getLong(progressMsIdx), result.getLong(durationMsIdx), (int) result.getLong(completedIdx) != 0);
        tempList.add(watchHistory);
      }
      return tempList;
    } finally {
      result.close();
    }
  }
}
