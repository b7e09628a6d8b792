/*
 * Supplies INSERT OR REPLACE statements and their bindings for three entity types chosen by kind:
 * 0 for Channel into streams, 1 for Playlist into playlists, and any other value for Programme
 * into programmes. createQuery and bind switch on the same field, so the SQL text and the values
 * bound to it agree. The entity passed to bind must be of the matching type, or its cast fails.
 * Placeholder positions in each SQL string line up with the bind indexes below.
 */
package app.database.queries;

import app.adapter.EntityInsertAdapter;
import app.converter.Converters;
import app.sqlite.SQLiteStatement;
import com.m3u.data.database.model.Channel;
import com.m3u.data.database.model.Playlist;
import com.m3u.data.database.model.Programme;

public final class UpsertAdapter extends EntityInsertAdapter {
   /**
    * Fixed at construction with no range check, so every value other than 0 or 1 means programmes.
    */
   public final int kind;

   public UpsertAdapter(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final String createQuery() {
      int kind = this.kind;
      if (kind != 0) {
         // Playlists bind 19 values and have no id column; programmes bind 9, with their id last.
         return kind != 1
            ? "INSERT OR REPLACE INTO `programmes` (`relation_id`,`epg_url`,`start`,`end`,`title`,`description`,`icon`,`categories`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))"
            : "INSERT OR REPLACE INTO `playlists` (`title`,`url`,`pinned_groups`,`hidden_groups`,`adult_categories`,`source`,`user_agent`,`epg_urls`,`auto_refresh_programmes`,`is_deleted`,`auto_refresh_interval`,`last_refreshed`,`cached_channel_count`,`cached_movie_count`,`cached_series_count`,`prev_channel_count`,`prev_movie_count`,`prev_series_count`,`stats_updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      } else {
         // nullif(?, 0) turns an id of 0 into NULL, while id 42, for example, is written as 42.
         // With OR REPLACE, a conflicting existing row is replaced rather than causing an error.
         return "INSERT OR REPLACE INTO `streams` (`url`,`group`,`title`,`cover`,`playlist_url`,`license_type`,`license_key`,`id`,`favourite`,`hidden`,`seen`,`relation_id`,`content_type`,`series_key`,`title_norm`,`xtream_rating`,`xtream_year`,`xtream_backdrop`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }
   }

   @Override
   public final void bind(SQLiteStatement statement, Object entity) {
      switch (kind) {
         case 0: {
            // A Playlist or Programme here raises ClassCastException before anything is bound.
            Channel channel = (Channel) entity;
            statement.bindText(1, channel.getUrl());
            statement.bindText(2, channel.getCategory());
            statement.bindText(3, channel.getTitle());
            // Optional text fields bind NULL when absent; the other text fields are bound directly
            // without a check.
            if (channel.getCover() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, channel.getCover());
            }

            statement.bindText(5, channel.getPlaylistUrl());
            if (channel.getLicenseType() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, channel.getLicenseType());
            }

            if (channel.getLicenseKey() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, channel.getLicenseKey());
            }

            statement.bindLong(8, channel.getId());
            // Booleans are stored as 1 or 0, the form TopRatedContentQuery reads back with a
            // nonzero test.
            statement.bindLong(9, (long) (channel.getFavourite() ? 1 : 0));
            statement.bindLong(10, (long) (channel.getHidden() ? 1 : 0));
            statement.bindLong(11, channel.getSeen());
            if (channel.getRelationId() == null) {
               statement.bindNull(12);
            } else {
               statement.bindText(12, channel.getRelationId());
            }

            statement.bindText(13, channel.getContentType());
            if (channel.getSeriesKey() == null) {
               statement.bindNull(14);
            } else {
               statement.bindText(14, channel.getSeriesKey());
            }

            if (channel.getTitleNorm() == null) {
               statement.bindNull(15);
            } else {
               statement.bindText(15, channel.getTitleNorm());
            }

            Float xtreamRating = channel.getXtreamRating();
            if (xtreamRating == null) {
               statement.bindNull(16);
            } else {
               // The float rating is widened to double for binding; for example, 8.5f binds as
               // 8.5.
               statement.bindDouble(16, xtreamRating.floatValue());
            }

            Integer xtreamYear = channel.getXtreamYear();
            if (xtreamYear == null) {
               statement.bindNull(17);
            } else {
               statement.bindLong(17, xtreamYear.intValue());
            }

            String xtreamBackdrop = channel.getXtreamBackdrop();
            if (xtreamBackdrop == null) {
               statement.bindNull(18);
            } else {
               statement.bindText(18, xtreamBackdrop);
            }
            return;
         }
         case 1: {
            Playlist playlist = (Playlist) entity;
            statement.bindText(1, playlist.getTitle());
            statement.bindText(2, playlist.getUrl());
            // Column pinned_groups takes getPinnedCategories, and each category list is encoded to
            // text by Converters.encodeList so that it fits in one column.
            statement.bindText(3, Converters.encodeList(playlist.getPinnedCategories()));
            statement.bindText(4, Converters.encodeList(playlist.getHiddenCategories()));
            statement.bindText(5, Converters.encodeList(playlist.getAdultCategories()));
            // The source is stored as the text produced by Converters.encodeSource.
            statement.bindText(6, Converters.encodeSource(playlist.getSource()));
            if (playlist.getUserAgent() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, playlist.getUserAgent());
            }

            statement.bindText(8, Converters.encodeList(playlist.getEpgUrls()));
            statement.bindLong(9, (long) (playlist.getAutoRefreshProgrammes() ? 1 : 0));
            statement.bindLong(10, (long) (playlist.isDeleted() ? 1 : 0));
            // auto_refresh_interval is bound as text, not as a number.
            statement.bindText(11, playlist.getAutoRefreshInterval());
            statement.bindLong(12, playlist.getLastRefreshed());
            statement.bindLong(13, playlist.getCachedChannelCount());
            statement.bindLong(14, playlist.getCachedMovieCount());
            statement.bindLong(15, playlist.getCachedSeriesCount());
            statement.bindLong(16, playlist.getPrevChannelCount());
            statement.bindLong(17, playlist.getPrevMovieCount());
            statement.bindLong(18, playlist.getPrevSeriesCount());
            // statsUpdatedAt fills the last placeholder, the 19th.
            statement.bindLong(19, playlist.getStatsUpdatedAt());
            return;
         }
         default: {
            Programme programme = (Programme) entity;
            // Programme.getChannelId fills the relation_id column.
            statement.bindText(1, programme.getChannelId());
            statement.bindText(2, programme.getEpgUrl());
            statement.bindLong(3, programme.getStart());
            statement.bindLong(4, programme.getEnd());
            statement.bindText(5, programme.getTitle());
            statement.bindText(6, programme.getDescription());
            if (programme.getIcon() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, programme.getIcon());
            }

            // Categories become one text value through Converters.encodeList, like the playlist
            // lists.
            statement.bindText(8, Converters.encodeList(programme.getCategories()));
            // This is bound into nullif(?, 0), so a programme id of 0 becomes NULL.
            statement.bindLong(9, programme.getId());
            return;
         }
      }
   }
}
