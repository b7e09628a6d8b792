/*
 * Loads favourite streams whose seen value plus a caller-given increment stays below a threshold,
 * at most 100 of them and ordered by seen ascending, and builds one Channel per row. invoke
 * receives the SqlDatabase, binds the two numbers, takes every column index once before the loop,
 * then reads each row into a list. The statement is closed in a finally block whether reading
 * succeeds or throws.
 */
package app.database.queries;

import com.m3u.data.database.model.Channel;
import java.util.ArrayList;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;

public final class FavouriteStreamsQuery implements zd.l_2 {
   public final long seenIncrement;
   public final long seenThreshold;

   public FavouriteStreamsQuery(long seenIncrement, long seenThreshold) {
      super();
      this.seenIncrement = seenIncrement;
      this.seenThreshold = seenThreshold;
   }

   @Override
   public Object invoke(Object argument) {
      long seenIncrement = this.seenIncrement;
      long seenThreshold = this.seenThreshold;
      SqlDatabase database = (SqlDatabase)argument;
      // The filter is strict: with increment 1000 and threshold 5000, a row with seen 3999 is
      // returned but one with seen 4000 is not.
      SqlStatement statement = database.prepare("SELECT * FROM streams WHERE favourite = 1 AND seen + ? < ? ORDER BY seen LIMIT 100");
      ArrayList _result;

      try {
         statement.bindLong(1, seenIncrement);
         statement.bindLong(2, seenThreshold);
         // Indexes are taken once, before stepping, from column names, so the row reads below go
         // by name rather than by the order SELECT * returns.
         int _cursorIndexOfUrl = s6.l_2.s(statement, "url");
         int _cursorIndexOfGroup_ = s6.l_2.s(statement, "group");
         int _cursorIndexOfTitle = s6.l_2.s(statement, "title");
         int _cursorIndexOfCover = s6.l_2.s(statement, "cover");
         int _cursorIndexOfPlaylistUrl = s6.l_2.s(statement, "playlist_url");
         // The license_type and license_key columns feed the drm type and drm license fields of
         // Channel.
         int _cursorIndexOfDrmType = s6.l_2.s(statement, "license_type");
         int _cursorIndexOfDrmLicense = s6.l_2.s(statement, "license_key");
         int _cursorIndexOfId = s6.l_2.s(statement, "id");
         int _cursorIndexOfFavourite = s6.l_2.s(statement, "favourite");
         int _cursorIndexOfHidden = s6.l_2.s(statement, "hidden");
         int _cursorIndexOfSeen = s6.l_2.s(statement, "seen");
         int _cursorIndexOfRelationId = s6.l_2.s(statement, "relation_id");
         int _cursorIndexOfContentType = s6.l_2.s(statement, "content_type");
         int _cursorIndexOfSeriesKey = s6.l_2.s(statement, "series_key");
         int _cursorIndexOfTitleNorm = s6.l_2.s(statement, "title_norm");
         int _cursorIndexOfXtreamRating = s6.l_2.s(statement, "xtream_rating");
         int _cursorIndexOfXtreamYear = s6.l_2.s(statement, "xtream_year");
         int _cursorIndexOfXtreamBackdrop = s6.l_2.s(statement, "xtream_backdrop");
         // Starts empty, so a query with no matching rows returns an empty list.
         _result = new ArrayList();

         while(statement.step()) {
            String url = statement.getText(_cursorIndexOfUrl);
            String group_ = statement.getText(_cursorIndexOfGroup_);
            String title = statement.getText(_cursorIndexOfTitle);
            String cover;
            // Nullable columns are checked with isNull before reading, so a SQL NULL becomes a
            // Java null.
            if (statement.isNull(_cursorIndexOfCover)) {
               cover = null;
            } else {
               cover = statement.getText(_cursorIndexOfCover);
            }

            // url, group, title, playlist_url and content_type are read without a null check.
            String playlistUrl = statement.getText(_cursorIndexOfPlaylistUrl);
            String drmType;
            if (statement.isNull(_cursorIndexOfDrmType)) {
               drmType = null;
            } else {
               drmType = statement.getText(_cursorIndexOfDrmType);
            }

            String drmLicense;
            if (statement.isNull(_cursorIndexOfDrmLicense)) {
               drmLicense = null;
            } else {
               drmLicense = statement.getText(_cursorIndexOfDrmLicense);
            }

            // The id column is read as a long and narrowed to int.
            int id = (int)statement.getLong(_cursorIndexOfId);
            // Flags are stored as integers; any nonzero value reads as true, so 2 counts the same
            // as 1.
            boolean favourite = (int)statement.getLong(_cursorIndexOfFavourite) != 0;
            boolean hidden = (int)statement.getLong(_cursorIndexOfHidden) != 0;
            long seen = statement.getLong(_cursorIndexOfSeen);
            String relationId;
            if (statement.isNull(_cursorIndexOfRelationId)) {
               relationId = null;
            } else {
               relationId = statement.getText(_cursorIndexOfRelationId);
            }

            String contentType = statement.getText(_cursorIndexOfContentType);
            String seriesKey;
            if (statement.isNull(_cursorIndexOfSeriesKey)) {
               seriesKey = null;
            } else {
               seriesKey = statement.getText(_cursorIndexOfSeriesKey);
            }

            String titleNorm;
            if (statement.isNull(_cursorIndexOfTitleNorm)) {
               titleNorm = null;
            } else {
               titleNorm = statement.getText(_cursorIndexOfTitleNorm);
            }

            Float xtreamRating;
            if (statement.isNull(_cursorIndexOfXtreamRating)) {
               xtreamRating = null;
            } else {
               // The rating is read as a double and narrowed to float; a NULL column gives a null
               // Float rather than 0.
               xtreamRating = (float)statement.getDouble(_cursorIndexOfXtreamRating);
            }

            Integer xtreamYear;
            if (statement.isNull(_cursorIndexOfXtreamYear)) {
               xtreamYear = null;
            } else {
               // The year is boxed so that a missing value stays distinct from 0.
               xtreamYear = (int)statement.getLong(_cursorIndexOfXtreamYear);
            }

            String xtreamBackdrop;
            if (statement.isNull(_cursorIndexOfXtreamBackdrop)) {
               xtreamBackdrop = null;
            } else {
               xtreamBackdrop = statement.getText(_cursorIndexOfXtreamBackdrop);
            }

            // One Channel per row, appended in the seen order set by the query.
            _result.add(new Channel(url, group_, title, cover, playlistUrl, drmType, drmLicense, id, favourite, hidden, seen, relationId, contentType, seriesKey, titleNorm, xtreamRating, xtreamYear, xtreamBackdrop));
         }
      } finally {
         statement.close();
      }

      return _result;
   }
}
