package app.database;

import androidx.media3.transformer.q_2;
import androidx.room.RoomOpenDelegate;

import collections.Notifier;

import com.m3u.data.database.M3UDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import migrations.DatabaseMigrations;

import schema.ChannelComposablesKt;
import schema.ChannelSource;
import schema.FavouriteUpdateQuery;
import schema.PagingArgsQuery;

import sql.SqlDatabase;

import sqlite.SqlHelper;

import tables.TableReader;

public final class SchemaCallback extends RoomOpenDelegate {
   public final M3UDatabase_Impl database;

   public SchemaCallback(M3UDatabase_Impl database) {
      // The version and the first hash go together with the schema below; the same hash string is
      // written into room_master_table at the end of a(), so any change to a table, column,
      // default or index must update both places and the version.
      super(45, "4647ec0be9c9f9a7b7ff9d8249d77996", "2b814c3115f87cf482418d6a28e8a234");
      this.database = database;
   }

   // Creates every table and index of the current schema and records the identity hash.
   @Override
   public final void a(SqlDatabase db) {
      // Every statement uses IF NOT EXISTS, so running a() on a database that already has some of
      // these objects skips them instead of failing.
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `playlists` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `pinned_groups` TEXT NOT NULL DEFAULT '[]', `hidden_groups` TEXT NOT NULL DEFAULT '[]', `adult_categories` TEXT NOT NULL DEFAULT '[]', `source` TEXT NOT NULL DEFAULT '0', `user_agent` TEXT DEFAULT NULL, `epg_urls` TEXT NOT NULL DEFAULT '[]', `auto_refresh_programmes` INTEGER NOT NULL DEFAULT 0, `is_deleted` INTEGER NOT NULL DEFAULT 0, `auto_refresh_interval` TEXT NOT NULL DEFAULT 'off', `last_refreshed` INTEGER NOT NULL DEFAULT 0, `cached_channel_count` INTEGER NOT NULL DEFAULT 0, `cached_movie_count` INTEGER NOT NULL DEFAULT 0, `cached_series_count` INTEGER NOT NULL DEFAULT 0, `prev_channel_count` INTEGER NOT NULL DEFAULT 0, `prev_movie_count` INTEGER NOT NULL DEFAULT 0, `prev_series_count` INTEGER NOT NULL DEFAULT 0, `stats_updated_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`url`))"
      );
      // The columns `group` here and `end` and `order` in later tables are written in backticks
      // because they are SQL keywords; they must stay quoted in any query that names them.
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `streams` (`url` TEXT NOT NULL, `group` TEXT NOT NULL, `title` TEXT NOT NULL, `cover` TEXT, `playlist_url` TEXT NOT NULL, `license_type` TEXT DEFAULT NULL, `license_key` TEXT DEFAULT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favourite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL DEFAULT 0, `seen` INTEGER NOT NULL DEFAULT 0, `relation_id` TEXT DEFAULT NULL, `content_type` TEXT NOT NULL DEFAULT 'UNKNOWN', `series_key` TEXT DEFAULT NULL, `title_norm` TEXT DEFAULT NULL, `xtream_rating` REAL DEFAULT NULL, `xtream_year` INTEGER DEFAULT NULL, `xtream_backdrop` TEXT DEFAULT NULL)"
      );
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_streams_title` ON `streams` (`title`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url_group` ON `streams` (`playlist_url`, `group`)");
      SqlHelper.execute(
         db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url_content_type_group` ON `streams` (`playlist_url`, `content_type`, `group`)"
      );
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url_series_key` ON `streams` (`playlist_url`, `series_key`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url_id` ON `streams` (`playlist_url`, `id`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_streams_content_type` ON `streams` (`content_type`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_streams_series_key` ON `streams` (`series_key`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_streams_relation_id` ON `streams` (`relation_id`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_streams_hidden` ON `streams` (`hidden`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_streams_content_type_hidden` ON `streams` (`content_type`, `hidden`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_streams_hidden_id` ON `streams` (`hidden`, `id`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url` ON `streams` (`playlist_url`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_streams_favourite` ON `streams` (`favourite`)");
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `programmes` (`relation_id` TEXT NOT NULL, `epg_url` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT, `categories` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
      );
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_programmes_epg_url` ON `programmes` (`epg_url`)");
      SqlHelper.execute(
         db,
         "CREATE INDEX IF NOT EXISTS `index_programmes_epg_url_relation_id_start_end` ON `programmes` (`epg_url`, `relation_id`, `start`, `end`)"
      );
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_programmes_end` ON `programmes` (`end`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_programmes_start` ON `programmes` (`start`)");
      // episodes.id is a plain INTEGER primary key without AUTOINCREMENT, and the same holds for
      // pending_playlist_confirmations.id.
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `episodes` (`title` TEXT NOT NULL, `series_id` INTEGER NOT NULL, `season` TEXT NOT NULL, `number` INTEGER NOT NULL, `url` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
      );
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `avatar_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `last_used` INTEGER NOT NULL, `pin` TEXT, `require_pin_for_adult` INTEGER NOT NULL, `preferred_audio_language` TEXT, `preferred_subtitle_language` TEXT, `prefer_dubbed_over_subbed` INTEGER NOT NULL, `filter_adult_content` INTEGER NOT NULL DEFAULT 1, `subtitle_size` INTEGER NOT NULL DEFAULT 22, `live_tv_preview` INTEGER NOT NULL DEFAULT 1)"
      );
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `profile_category_preferences` (`profile_id` INTEGER NOT NULL, `category` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `category`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      // Rows here disappear both when their profile is deleted and when their stream is deleted,
      // because both foreign keys cascade. Deleting a stream id therefore also drops that
      // channel's per-profile seen, favourite, hidden and rating data.
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `profile_channel_data` (`profile_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `seen` INTEGER NOT NULL DEFAULT 0, `favourite` INTEGER NOT NULL DEFAULT 0, `hidden` INTEGER NOT NULL DEFAULT 0, `user_rating` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`profile_id`, `channel_id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`channel_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_profile_id` ON `profile_channel_data` (`profile_id`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_channel_id` ON `profile_channel_data` (`channel_id`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_seen` ON `profile_channel_data` (`seen`)");
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `profile_home_section_preferences` (`profile_id` INTEGER NOT NULL, `section_type` TEXT NOT NULL, `section_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `is_visible` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`profile_id`, `section_type`, `section_id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      SqlHelper.execute(
         db,
         "CREATE INDEX IF NOT EXISTS `index_profile_home_section_preferences_profile_id_position` ON `profile_home_section_preferences` (`profile_id`, `position`)"
      );
      SqlHelper.execute(
         db,
         "CREATE INDEX IF NOT EXISTS `index_profile_home_section_preferences_profile_id_is_visible` ON `profile_home_section_preferences` (`profile_id`, `is_visible`)"
      );
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `tmdb_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `tmdb_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `response_json` TEXT NOT NULL, `poster_url` TEXT, `backdrop_url` TEXT, `vote_average` REAL NOT NULL, `year` INTEGER, `genres` TEXT NOT NULL, `overview` TEXT, `last_updated` INTEGER NOT NULL, `fetch_priority` INTEGER NOT NULL)"
      );
      // The index is unique, so each channel_id has at most one cached entry. tmdb_id is indexed
      // but not unique, so several channels can share one tmdb_id.
      SqlHelper.execute(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_tmdb_cache_channel_id` ON `tmdb_cache` (`channel_id`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_tmdb_cache_tmdb_id` ON `tmdb_cache` (`tmdb_id`)");
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_tmdb_cache_last_updated` ON `tmdb_cache` (`last_updated`)");
      // Unlike the profile_* tables, favorites has no foreign key to profiles, so deleting a
      // profile leaves its rows here. Duplicates are blocked only by the unique index on
      // (profile_id, content_type, content_id).
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `content_id` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, `user_rating` INTEGER)"
      );
      // Because this index is unique, inserting the same profile, content type and content id
      // twice fails unless the insert uses a conflict strategy.
      SqlHelper.execute(
         db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_profile_id_content_type_content_id` ON `favorites` (`profile_id`, `content_type`, `content_id`)"
      );
      // There is no foreign key on this table either. One row per profile and channel is enforced
      // by the unique index below, not by the primary key, which is a separate autoincrement id.
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `watch_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `watched_at` INTEGER NOT NULL, `progress_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `completed` INTEGER NOT NULL)"
      );
      SqlHelper.execute(
         db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_watch_history_profile_id_channel_id` ON `watch_history` (`profile_id`, `channel_id`)"
      );
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `pinned_channels` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `pinnedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_pinned_channels_profileId` ON `pinned_channels` (`profileId`)");
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `movie_list` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_movie_list_profileId` ON `movie_list` (`profileId`)");
      // downloads has a composite primary key but no foreign key, so its rows are not cascaded
      // when a profile is removed.
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `downloads` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `downloadPath` TEXT NOT NULL, `sizeBytes` INTEGER NOT NULL, `progress` REAL NOT NULL, `status` TEXT NOT NULL, `downloadedAt` INTEGER NOT NULL, `lastPlayedAt` INTEGER, PRIMARY KEY(`profileId`, `channelId`))"
      );
      SqlHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_downloads_profileId` ON `downloads` (`profileId`)");
      // Both profile and stream deletions cascade into this table. series_relation_id and the
      // episode and season columns may be null, so rows can hold entries with no series data.
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `continue_watching_summary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `stream_id` INTEGER NOT NULL, `series_relation_id` TEXT, `current_episode_id` INTEGER, `current_season` INTEGER, `current_episode` INTEGER, `next_episode_id` INTEGER, `next_season` INTEGER, `next_episode` INTEGER, `progress_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `progress_percent` REAL NOT NULL, `completed` INTEGER NOT NULL, `title` TEXT NOT NULL, `poster_url` TEXT, `backdrop_url` TEXT, `updated_at` INTEGER NOT NULL, `last_watched_at` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stream_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      SqlHelper.execute(
         db,
         "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_profile_id_completed_updated_at` ON `continue_watching_summary` (`profile_id`, `completed`, `updated_at`)"
      );
      SqlHelper.execute(
         db,
         "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_profile_id_updated_at` ON `continue_watching_summary` (`profile_id`, `updated_at`)"
      );
      SqlHelper.execute(
         db,
         "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_stream_id_profile_id` ON `continue_watching_summary` (`stream_id`, `profile_id`)"
      );
      SqlHelper.execute(
         db,
         "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_series_relation_id_profile_id` ON `continue_watching_summary` (`series_relation_id`, `profile_id`)"
      );
      // Only one row per profile and series_relation_id is allowed, through the unique index
      // created below; the foreign key cascades only from profiles.
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `followed_series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `series_relation_id` TEXT NOT NULL, `series_stream_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `poster_url` TEXT, `added_at` INTEGER NOT NULL, `last_episode_id` INTEGER, `next_episode_id` INTEGER, `new_episodes_count` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      SqlHelper.execute(
         db, "CREATE INDEX IF NOT EXISTS `index_followed_series_profile_id_added_at` ON `followed_series` (`profile_id`, `added_at`)"
      );
      SqlHelper.execute(
         db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_followed_series_profile_id_series_relation_id` ON `followed_series` (`profile_id`, `series_relation_id`)"
      );
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `recent_live_channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `stream_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `logo_url` TEXT, `last_watched_at` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stream_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      SqlHelper.execute(
         db,
         "CREATE INDEX IF NOT EXISTS `index_recent_live_channels_profile_id_last_watched_at` ON `recent_live_channels` (`profile_id`, `last_watched_at`)"
      );
      // The unique pair stops the same stream being listed twice for one profile. The separate
      // stream_id index exists because this unique index leads with profile_id and cannot serve
      // lookups by stream_id alone.
      SqlHelper.execute(
         db,
         "CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_live_channels_profile_id_stream_id` ON `recent_live_channels` (`profile_id`, `stream_id`)"
      );
      SqlHelper.execute(
         db, "CREATE INDEX IF NOT EXISTS `index_recent_live_channels_stream_id` ON `recent_live_channels` (`stream_id`)"
      );
      SqlHelper.execute(
         db,
         "CREATE TABLE IF NOT EXISTS `pending_playlist_confirmations` (`id` INTEGER NOT NULL, `backend_url_id` TEXT NOT NULL, `playlist_url` TEXT NOT NULL, `playlist_name` TEXT NOT NULL, `device_id` TEXT NOT NULL, `attempt_count` INTEGER NOT NULL, `last_attempt_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `last_error` TEXT, PRIMARY KEY(`id`))"
      );
      // room_master_table is created after all entity tables, and b() never drops it, so the
      // identity row outlives a drop-and-recreate of the data tables.
      SqlHelper.execute(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // This must match the first hash passed to the constructor character for character; if the
      // two differ, the stored identity no longer agrees with the schema this class expects.
      SqlHelper.execute(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4647ec0be9c9f9a7b7ff9d8249d77996')");
   }

   @Override
   public final void b(SqlDatabase db) {
      // Dropping a table also drops its indices, so only tables are listed here. Tables are
      // dropped in creation order, so a parent such as profiles goes before its child tables.
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `playlists`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `streams`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `programmes`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `episodes`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `profiles`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `profile_category_preferences`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `profile_channel_data`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `profile_home_section_preferences`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `tmdb_cache`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `favorites`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `watch_history`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `pinned_channels`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `movie_list`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `downloads`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `continue_watching_summary`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `followed_series`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `recent_live_channels`");
      SqlHelper.execute(db, "DROP TABLE IF EXISTS `pending_playlist_confirmations`");
   }

   @Override
   public final void c(SqlDatabase db) {
   }

   @Override
   public final void d(SqlDatabase db) {
      SqlHelper.execute(db, "PRAGMA foreign_keys = ON");
      this.database.internalInitInvalidationTracker(db);
   }

   @Override
   public final void e(SqlDatabase db) {
   }

   @Override
   public final void f(SqlDatabase db) {
      // Migration work is handed entirely to DatabaseMigrations.apply.
      DatabaseMigrations.apply(db);
   }

   // Compares each table on disk with the expected columns, foreign keys and indices.
   @Override
   public final ValidationResult g(SqlDatabase db) {
      Map playlistsColumns = new LinkedHashMap();
      // The first argument is the column's place in the PRIMARY KEY, and 0 means it is not part of
      // it. Here title is 0 and url is 1, because the playlists key is PRIMARY KEY(`url`).
      playlistsColumns.put("title", new ChannelSource(0, "title", "TEXT", null, true, 1));
      playlistsColumns.put("url", new ChannelSource(1, "url", "TEXT", null, true, 1));
      // The default is kept as the SQL literal including its quotes ('[]'), not the bare value,
      // because it is compared with the default text of the column on disk.
      playlistsColumns.put("pinned_groups", new ChannelSource(0, "pinned_groups", "TEXT", "'[]'", true, 1));
      playlistsColumns.put("hidden_groups", new ChannelSource(0, "hidden_groups", "TEXT", "'[]'", true, 1));
      playlistsColumns.put("adult_categories", new ChannelSource(0, "adult_categories", "TEXT", "'[]'", true, 1));
      playlistsColumns.put("source", new ChannelSource(0, "source", "TEXT", "'0'", true, 1));
      // The default is the four-character string "NULL" because the SQL says DEFAULT NULL. A
      // column with no DEFAULT clause, such as streams.cover, is given Java null instead, and
      // mixing these up makes validation fail.
      playlistsColumns.put("user_agent", new ChannelSource(0, "user_agent", "TEXT", "NULL", false, 1));
      playlistsColumns.put("epg_urls", new ChannelSource(0, "epg_urls", "TEXT", "'[]'", true, 1));
      playlistsColumns.put("auto_refresh_programmes", new ChannelSource(0, "auto_refresh_programmes", "INTEGER", "0", true, 1));
      playlistsColumns.put("is_deleted", new ChannelSource(0, "is_deleted", "INTEGER", "0", true, 1));
      playlistsColumns.put("auto_refresh_interval", new ChannelSource(0, "auto_refresh_interval", "TEXT", "'off'", true, 1));
      playlistsColumns.put("last_refreshed", new ChannelSource(0, "last_refreshed", "INTEGER", "0", true, 1));
      playlistsColumns.put("cached_channel_count", new ChannelSource(0, "cached_channel_count", "INTEGER", "0", true, 1));
      playlistsColumns.put("cached_movie_count", new ChannelSource(0, "cached_movie_count", "INTEGER", "0", true, 1));
      playlistsColumns.put("cached_series_count", new ChannelSource(0, "cached_series_count", "INTEGER", "0", true, 1));
      playlistsColumns.put("prev_channel_count", new ChannelSource(0, "prev_channel_count", "INTEGER", "0", true, 1));
      playlistsColumns.put("prev_movie_count", new ChannelSource(0, "prev_movie_count", "INTEGER", "0", true, 1));
      playlistsColumns.put("prev_series_count", new ChannelSource(0, "prev_series_count", "INTEGER", "0", true, 1));
      playlistsColumns.put("stats_updated_at", new ChannelSource(0, "stats_updated_at", "INTEGER", "0", true, 1));
      // An empty set still takes part in the comparison: a table on disk with any foreign key or
      // index would fail here.
      Set playlistsForeignKeys = new LinkedHashSet();
      Set playlistsIndices = new LinkedHashSet();
      ChannelComposablesKt playlistsExpected = new ChannelComposablesKt("playlists", playlistsColumns, playlistsForeignKeys, playlistsIndices);
      ChannelComposablesKt playlistsFound = TableReader.read(db, "playlists");
      // On a mismatch the message holds the table name, the entity class name and both the
      // expected and the found description, for diagnosis.
      if (!playlistsExpected.equals(playlistsFound)) {
         return new ValidationResult(
            false,
            q_2.p(
               "playlists(com.m3u.data.database.model.Playlist).\n Expected:\n", playlistsExpected, "\n Found:\n", playlistsFound)
         );
      } else {
         Map streamsColumns = new LinkedHashMap();
         streamsColumns.put("url", new ChannelSource(0, "url", "TEXT", null, true, 1));
         streamsColumns.put("group", new ChannelSource(0, "group", "TEXT", null, true, 1));
         streamsColumns.put("title", new ChannelSource(0, "title", "TEXT", null, true, 1));
         streamsColumns.put("cover", new ChannelSource(0, "cover", "TEXT", null, false, 1));
         streamsColumns.put("playlist_url", new ChannelSource(0, "playlist_url", "TEXT", null, true, 1));
         streamsColumns.put("license_type", new ChannelSource(0, "license_type", "TEXT", "NULL", false, 1));
         streamsColumns.put("license_key", new ChannelSource(0, "license_key", "TEXT", "NULL", false, 1));
         // id is 1 because it is the single-column INTEGER PRIMARY KEY declared inline on streams.
         streamsColumns.put("id", new ChannelSource(1, "id", "INTEGER", null, true, 1));
         // favourite has no default, unlike hidden and seen, so inserts into streams must always
         // supply it.
         streamsColumns.put("favourite", new ChannelSource(0, "favourite", "INTEGER", null, true, 1));
         streamsColumns.put("hidden", new ChannelSource(0, "hidden", "INTEGER", "0", true, 1));
         streamsColumns.put("seen", new ChannelSource(0, "seen", "INTEGER", "0", true, 1));
         streamsColumns.put("relation_id", new ChannelSource(0, "relation_id", "TEXT", "NULL", false, 1));
         streamsColumns.put("content_type", new ChannelSource(0, "content_type", "TEXT", "'UNKNOWN'", true, 1));
         streamsColumns.put("series_key", new ChannelSource(0, "series_key", "TEXT", "NULL", false, 1));
         streamsColumns.put("title_norm", new ChannelSource(0, "title_norm", "TEXT", "NULL", false, 1));
         streamsColumns.put("xtream_rating", new ChannelSource(0, "xtream_rating", "REAL", "NULL", false, 1));
         streamsColumns.put("xtream_year", new ChannelSource(0, "xtream_year", "INTEGER", "NULL", false, 1));
         streamsColumns.put("xtream_backdrop", new ChannelSource(0, "xtream_backdrop", "TEXT", "NULL", false, 1));
         Set streamsForeignKeys = new LinkedHashSet();
         Set streamsIndices = new LinkedHashSet();
         // The column list and the order list must be the same length. Each column has one "ASC"
         // entry, matching the index definitions in a(), which use the default ascending order.
         streamsIndices.add(new FavouriteUpdateQuery("index_streams_title", false, Notifier.column("title"), Notifier.column("ASC")));
         streamsIndices.add(
            new FavouriteUpdateQuery(
               "index_streams_playlist_url_group",
               false,
               Notifier.columns(new String[]{"playlist_url", "group"}),
               Notifier.columns(new String[]{"ASC", "ASC"})
            )
         );
         streamsIndices.add(
            new FavouriteUpdateQuery(
               "index_streams_playlist_url_content_type_group",
               false,
               Notifier.columns(new String[]{"playlist_url", "content_type", "group"}),
               Notifier.columns(new String[]{"ASC", "ASC", "ASC"})
            )
         );
         streamsIndices.add(
            new FavouriteUpdateQuery(
               "index_streams_playlist_url_series_key",
               false,
               Notifier.columns(new String[]{"playlist_url", "series_key"}),
               Notifier.columns(new String[]{"ASC", "ASC"})
            )
         );
         streamsIndices.add(
            new FavouriteUpdateQuery(
               "index_streams_playlist_url_id",
               false,
               Notifier.columns(new String[]{"playlist_url", "id"}),
               Notifier.columns(new String[]{"ASC", "ASC"})
            )
         );
         streamsIndices.add(new FavouriteUpdateQuery("index_streams_content_type", false, Notifier.column("content_type"), Notifier.column("ASC")));
         streamsIndices.add(new FavouriteUpdateQuery("index_streams_series_key", false, Notifier.column("series_key"), Notifier.column("ASC")));
         streamsIndices.add(new FavouriteUpdateQuery("index_streams_relation_id", false, Notifier.column("relation_id"), Notifier.column("ASC")));
         streamsIndices.add(new FavouriteUpdateQuery("index_streams_hidden", false, Notifier.column("hidden"), Notifier.column("ASC")));
         streamsIndices.add(
            new FavouriteUpdateQuery(
               "index_streams_content_type_hidden",
               false,
               Notifier.columns(new String[]{"content_type", "hidden"}),
               Notifier.columns(new String[]{"ASC", "ASC"})
            )
         );
         streamsIndices.add(
            new FavouriteUpdateQuery("index_streams_hidden_id", false, Notifier.columns(new String[]{"hidden", "id"}), Notifier.columns(new String[]{"ASC", "ASC"}))
         );
         streamsIndices.add(new FavouriteUpdateQuery("index_streams_playlist_url", false, Notifier.column("playlist_url"), Notifier.column("ASC")));
         streamsIndices.add(new FavouriteUpdateQuery("index_streams_favourite", false, Notifier.column("favourite"), Notifier.column("ASC")));
         ChannelComposablesKt streamsExpected = new ChannelComposablesKt("streams", streamsColumns, streamsForeignKeys, streamsIndices);
         ChannelComposablesKt streamsFound = TableReader.read(db, "streams");
         if (!streamsExpected.equals(streamsFound)) {
            return new ValidationResult(
               false, q_2.p("streams(com.m3u.data.database.model.Channel).\n Expected:\n", streamsExpected, "\n Found:\n", streamsFound)
            );
         } else {
            Map programmesColumns = new LinkedHashMap();
            programmesColumns.put("relation_id", new ChannelSource(0, "relation_id", "TEXT", null, true, 1));
            programmesColumns.put("epg_url", new ChannelSource(0, "epg_url", "TEXT", null, true, 1));
            programmesColumns.put("start", new ChannelSource(0, "start", "INTEGER", null, true, 1));
            programmesColumns.put("end", new ChannelSource(0, "end", "INTEGER", null, true, 1));
            programmesColumns.put("title", new ChannelSource(0, "title", "TEXT", null, true, 1));
            programmesColumns.put("description", new ChannelSource(0, "description", "TEXT", null, true, 1));
            programmesColumns.put("icon", new ChannelSource(0, "icon", "TEXT", null, false, 1));
            programmesColumns.put("categories", new ChannelSource(0, "categories", "TEXT", null, true, 1));
            programmesColumns.put("id", new ChannelSource(1, "id", "INTEGER", null, true, 1));
            Set programmesForeignKeys = new LinkedHashSet();
            Set programmesIndices = new LinkedHashSet();
            programmesIndices.add(new FavouriteUpdateQuery("index_programmes_epg_url", false, Notifier.column("epg_url"), Notifier.column("ASC")));
            programmesIndices.add(
               new FavouriteUpdateQuery(
                  "index_programmes_epg_url_relation_id_start_end",
                  false,
                  Notifier.columns(new String[]{"epg_url", "relation_id", "start", "end"}),
                  Notifier.columns(new String[]{"ASC", "ASC", "ASC", "ASC"})
               )
            );
            programmesIndices.add(new FavouriteUpdateQuery("index_programmes_end", false, Notifier.column("end"), Notifier.column("ASC")));
            programmesIndices.add(new FavouriteUpdateQuery("index_programmes_start", false, Notifier.column("start"), Notifier.column("ASC")));
            ChannelComposablesKt programmesExpected = new ChannelComposablesKt("programmes", programmesColumns, programmesForeignKeys, programmesIndices);
            ChannelComposablesKt programmesFound = TableReader.read(db, "programmes");
            if (!programmesExpected.equals(programmesFound)) {
               return new ValidationResult(
                  false, q_2.p("programmes(com.m3u.data.database.model.Programme).\n Expected:\n", programmesExpected, "\n Found:\n", programmesFound)
               );
            } else {
               Map episodesColumns = new LinkedHashMap();
               episodesColumns.put("title", new ChannelSource(0, "title", "TEXT", null, true, 1));
               episodesColumns.put("series_id", new ChannelSource(0, "series_id", "INTEGER", null, true, 1));
               episodesColumns.put("season", new ChannelSource(0, "season", "TEXT", null, true, 1));
               episodesColumns.put("number", new ChannelSource(0, "number", "INTEGER", null, true, 1));
               episodesColumns.put("url", new ChannelSource(0, "url", "TEXT", null, true, 1));
               episodesColumns.put("id", new ChannelSource(1, "id", "INTEGER", null, true, 1));
               Set episodesForeignKeys = new LinkedHashSet();
               Set episodesIndices = new LinkedHashSet();
               ChannelComposablesKt episodesExpected = new ChannelComposablesKt("episodes", episodesColumns, episodesForeignKeys, episodesIndices);
               ChannelComposablesKt episodesFound = TableReader.read(db, "episodes");
               if (!episodesExpected.equals(episodesFound)) {
                  return new ValidationResult(
                     false, q_2.p("episodes(com.m3u.data.database.model.Episode).\n Expected:\n", episodesExpected, "\n Found:\n", episodesFound)
                  );
               } else {
                  Map profilesColumns = new LinkedHashMap();
                  profilesColumns.put("id", new ChannelSource(1, "id", "INTEGER", null, true, 1));
                  profilesColumns.put("name", new ChannelSource(0, "name", "TEXT", null, true, 1));
                  profilesColumns.put("type", new ChannelSource(0, "type", "TEXT", null, true, 1));
                  profilesColumns.put("avatar_id", new ChannelSource(0, "avatar_id", "INTEGER", null, true, 1));
                  profilesColumns.put("created_at", new ChannelSource(0, "created_at", "INTEGER", null, true, 1));
                  profilesColumns.put("last_used", new ChannelSource(0, "last_used", "INTEGER", null, true, 1));
                  profilesColumns.put("pin", new ChannelSource(0, "pin", "TEXT", null, false, 1));
                  profilesColumns.put("require_pin_for_adult", new ChannelSource(0, "require_pin_for_adult", "INTEGER", null, true, 1));
                  profilesColumns.put("preferred_audio_language", new ChannelSource(0, "preferred_audio_language", "TEXT", null, false, 1));
                  profilesColumns.put("preferred_subtitle_language", new ChannelSource(0, "preferred_subtitle_language", "TEXT", null, false, 1));
                  profilesColumns.put("prefer_dubbed_over_subbed", new ChannelSource(0, "prefer_dubbed_over_subbed", "INTEGER", null, true, 1));
                  profilesColumns.put("filter_adult_content", new ChannelSource(0, "filter_adult_content", "INTEGER", "1", true, 1));
                  // These defaults ("1", "22", "1") must match the DEFAULT clauses in the profiles
                  // CREATE statement.
                  profilesColumns.put("subtitle_size", new ChannelSource(0, "subtitle_size", "INTEGER", "22", true, 1));
                  profilesColumns.put("live_tv_preview", new ChannelSource(0, "live_tv_preview", "INTEGER", "1", true, 1));
                  Set profilesForeignKeys = new LinkedHashSet();
                  Set profilesIndices = new LinkedHashSet();
                  ChannelComposablesKt profilesExpected = new ChannelComposablesKt("profiles", profilesColumns, profilesForeignKeys, profilesIndices);
                  ChannelComposablesKt profilesFound = TableReader.read(db, "profiles");
                  if (!profilesExpected.equals(profilesFound)) {
                     return new ValidationResult(
                        false, q_2.p("profiles(com.m3u.data.database.model.Profile).\n Expected:\n", profilesExpected, "\n Found:\n", profilesFound)
                     );
                  } else {
                     Map categoryPrefsColumns = new LinkedHashMap();
                     // For a composite key the numbers follow the order inside PRIMARY KEY(...):
                     // profile_id is 1 and category is 2. Swapping them in the SQL means swapping
                     // them here too.
                     categoryPrefsColumns.put("profile_id", new ChannelSource(1, "profile_id", "INTEGER", null, true, 1));
                     categoryPrefsColumns.put("category", new ChannelSource(2, "category", "TEXT", null, true, 1));
                     categoryPrefsColumns.put("is_selected", new ChannelSource(0, "is_selected", "INTEGER", null, true, 1));
                     Set categoryPrefsForeignKeys = new LinkedHashSet();
                     // The two action strings line up with the SQL's ON DELETE CASCADE and ON
                     // UPDATE NO ACTION: delete comes first, then update. The column lists pair
                     // the local profile_id with profiles.id.
                     categoryPrefsForeignKeys.add(new PagingArgsQuery("profiles", "CASCADE", "NO ACTION", Notifier.column("profile_id"), Notifier.column("id")));
                     Set categoryPrefsIndices = new LinkedHashSet();
                     ChannelComposablesKt categoryPrefsExpected = new ChannelComposablesKt(
                        "profile_category_preferences", categoryPrefsColumns, categoryPrefsForeignKeys, categoryPrefsIndices
                     );
                     ChannelComposablesKt categoryPrefsFound = TableReader.read(db, "profile_category_preferences");
                     if (!categoryPrefsExpected.equals(categoryPrefsFound)) {
                        return new ValidationResult(
                           false,
                           q_2.p(
                              "profile_category_preferences(com.m3u.data.database.model.ProfileCategoryPreference).\n Expected:\n",
                              categoryPrefsExpected,
                              "\n Found:\n",
                              categoryPrefsFound
                           )
                        );
                     } else {
                        Map channelDataColumns = new LinkedHashMap();
                        channelDataColumns.put("profile_id", new ChannelSource(1, "profile_id", "INTEGER", null, true, 1));
                        channelDataColumns.put("channel_id", new ChannelSource(2, "channel_id", "INTEGER", null, true, 1));
                        channelDataColumns.put("seen", new ChannelSource(0, "seen", "INTEGER", "0", true, 1));
                        channelDataColumns.put("favourite", new ChannelSource(0, "favourite", "INTEGER", "0", true, 1));
                        channelDataColumns.put("hidden", new ChannelSource(0, "hidden", "INTEGER", "0", true, 1));
                        channelDataColumns.put("user_rating", new ChannelSource(0, "user_rating", "INTEGER", "0", true, 1));
                        Set channelDataForeignKeys = new LinkedHashSet();
                        channelDataForeignKeys.add(new PagingArgsQuery("profiles", "CASCADE", "NO ACTION", Notifier.column("profile_id"), Notifier.column("id")));
                        channelDataForeignKeys.add(new PagingArgsQuery("streams", "CASCADE", "NO ACTION", Notifier.column("channel_id"), Notifier.column("id")));
                        Set channelDataIndices = new LinkedHashSet();
                        channelDataIndices.add(new FavouriteUpdateQuery("index_profile_channel_data_profile_id", false, Notifier.column("profile_id"), Notifier.column("ASC")));
                        channelDataIndices.add(new FavouriteUpdateQuery("index_profile_channel_data_channel_id", false, Notifier.column("channel_id"), Notifier.column("ASC")));
                        channelDataIndices.add(new FavouriteUpdateQuery("index_profile_channel_data_seen", false, Notifier.column("seen"), Notifier.column("ASC")));
                        ChannelComposablesKt channelDataExpected = new ChannelComposablesKt(
                           "profile_channel_data", channelDataColumns, channelDataForeignKeys, channelDataIndices
                        );
                        ChannelComposablesKt channelDataFound = TableReader.read(db, "profile_channel_data");
                        if (!channelDataExpected.equals(channelDataFound)) {
                           return new ValidationResult(
                              false,
                              q_2.p(
                                 "profile_channel_data(com.m3u.data.database.model.ProfileChannelData).\n Expected:\n", channelDataExpected, "\n Found:\n", channelDataFound
                              )
                           );
                        } else {
                           Map homeSectionsColumns = new LinkedHashMap();
                           // There are three key columns here, numbered 1, 2 and 3 in the order of
                           // PRIMARY KEY(`profile_id`, `section_type`, `section_id`).
                           homeSectionsColumns.put("profile_id", new ChannelSource(1, "profile_id", "INTEGER", null, true, 1));
                           homeSectionsColumns.put("section_type", new ChannelSource(2, "section_type", "TEXT", null, true, 1));
                           homeSectionsColumns.put("section_id", new ChannelSource(3, "section_id", "TEXT", null, true, 1));
                           homeSectionsColumns.put("position", new ChannelSource(0, "position", "INTEGER", null, true, 1));
                           homeSectionsColumns.put("is_visible", new ChannelSource(0, "is_visible", "INTEGER", null, true, 1));
                           homeSectionsColumns.put("title", new ChannelSource(0, "title", "TEXT", null, false, 1));
                           Set homeSectionsForeignKeys = new LinkedHashSet();
                           homeSectionsForeignKeys.add(new PagingArgsQuery("profiles", "CASCADE", "NO ACTION", Notifier.column("profile_id"), Notifier.column("id")));
                           Set homeSectionsIndices = new LinkedHashSet();
                           homeSectionsIndices.add(
                              new FavouriteUpdateQuery(
                                 "index_profile_home_section_preferences_profile_id_position",
                                 false,
                                 Notifier.columns(new String[]{"profile_id", "position"}),
                                 Notifier.columns(new String[]{"ASC", "ASC"})
                              )
                           );
                           homeSectionsIndices.add(
                              new FavouriteUpdateQuery(
                                 "index_profile_home_section_preferences_profile_id_is_visible",
                                 false,
                                 Notifier.columns(new String[]{"profile_id", "is_visible"}),
                                 Notifier.columns(new String[]{"ASC", "ASC"})
                              )
                           );
                           ChannelComposablesKt homeSectionsExpected = new ChannelComposablesKt(
                              "profile_home_section_preferences", homeSectionsColumns, homeSectionsForeignKeys, homeSectionsIndices
                           );
                           ChannelComposablesKt homeSectionsFound = TableReader.read(db, "profile_home_section_preferences");
                           if (!homeSectionsExpected.equals(homeSectionsFound)) {
                              return new ValidationResult(
                                 false,
                                 q_2.p(
                                    "profile_home_section_preferences(com.m3u.data.database.model.ProfileHomeSectionPreference).\n Expected:\n",
                                    homeSectionsExpected,
                                    "\n Found:\n",
                                    homeSectionsFound
                                 )
                              );
                           } else {
                              Map tmdbCacheColumns = new LinkedHashMap();
                              tmdbCacheColumns.put("id", new ChannelSource(1, "id", "INTEGER", null, true, 1));
                              tmdbCacheColumns.put("channel_id", new ChannelSource(0, "channel_id", "INTEGER", null, true, 1));
                              tmdbCacheColumns.put("tmdb_id", new ChannelSource(0, "tmdb_id", "INTEGER", null, true, 1));
                              tmdbCacheColumns.put("content_type", new ChannelSource(0, "content_type", "TEXT", null, true, 1));
                              tmdbCacheColumns.put("response_json", new ChannelSource(0, "response_json", "TEXT", null, true, 1));
                              tmdbCacheColumns.put("poster_url", new ChannelSource(0, "poster_url", "TEXT", null, false, 1));
                              tmdbCacheColumns.put("backdrop_url", new ChannelSource(0, "backdrop_url", "TEXT", null, false, 1));
                              tmdbCacheColumns.put("vote_average", new ChannelSource(0, "vote_average", "REAL", null, true, 1));
                              tmdbCacheColumns.put("year", new ChannelSource(0, "year", "INTEGER", null, false, 1));
                              tmdbCacheColumns.put("genres", new ChannelSource(0, "genres", "TEXT", null, true, 1));
                              tmdbCacheColumns.put("overview", new ChannelSource(0, "overview", "TEXT", null, false, 1));
                              tmdbCacheColumns.put("last_updated", new ChannelSource(0, "last_updated", "INTEGER", null, true, 1));
                              tmdbCacheColumns.put("fetch_priority", new ChannelSource(0, "fetch_priority", "INTEGER", null, true, 1));
                              Set tmdbCacheForeignKeys = new LinkedHashSet();
                              Set tmdbCacheIndices = new LinkedHashSet();
                              // true marks a unique index and must match the CREATE UNIQUE INDEX
                              // in a(); the other indices on this table pass false.
                              tmdbCacheIndices.add(new FavouriteUpdateQuery("index_tmdb_cache_channel_id", true, Notifier.column("channel_id"), Notifier.column("ASC")));
                              tmdbCacheIndices.add(new FavouriteUpdateQuery("index_tmdb_cache_tmdb_id", false, Notifier.column("tmdb_id"), Notifier.column("ASC")));
                              tmdbCacheIndices.add(
                                 new FavouriteUpdateQuery("index_tmdb_cache_last_updated", false, Notifier.column("last_updated"), Notifier.column("ASC"))
                              );
                              ChannelComposablesKt tmdbCacheExpected = new ChannelComposablesKt("tmdb_cache", tmdbCacheColumns, tmdbCacheForeignKeys, tmdbCacheIndices);
                              ChannelComposablesKt tmdbCacheFound = TableReader.read(db, "tmdb_cache");
                              if (!tmdbCacheExpected.equals(tmdbCacheFound)) {
                                 return new ValidationResult(
                                    false,
                                    q_2.p("tmdb_cache(com.m3u.data.database.model.TmdbCache).\n Expected:\n", tmdbCacheExpected, "\n Found:\n", tmdbCacheFound)
                                 );
                              } else {
                                 Map favoritesColumns = new LinkedHashMap();
                                 favoritesColumns.put("id", new ChannelSource(1, "id", "INTEGER", null, true, 1));
                                 favoritesColumns.put("profile_id", new ChannelSource(0, "profile_id", "INTEGER", null, true, 1));
                                 favoritesColumns.put("content_type", new ChannelSource(0, "content_type", "TEXT", null, true, 1));
                                 favoritesColumns.put("content_id", new ChannelSource(0, "content_id", "INTEGER", null, true, 1));
                                 favoritesColumns.put("added_at", new ChannelSource(0, "added_at", "INTEGER", null, true, 1));
                                 favoritesColumns.put("user_rating", new ChannelSource(0, "user_rating", "INTEGER", null, false, 1));
                                 Set favoritesForeignKeys = new LinkedHashSet();
                                 Set favoritesIndices = new LinkedHashSet();
                                 favoritesIndices.add(
                                    new FavouriteUpdateQuery(
                                       "index_favorites_profile_id_content_type_content_id",
                                       true,
                                       Notifier.columns(new String[]{"profile_id", "content_type", "content_id"}),
                                       Notifier.columns(new String[]{"ASC", "ASC", "ASC"})
                                    )
                                 );
                                 ChannelComposablesKt favoritesExpected = new ChannelComposablesKt("favorites", favoritesColumns, favoritesForeignKeys, favoritesIndices);
                                 ChannelComposablesKt favoritesFound = TableReader.read(db, "favorites");
                                 if (!favoritesExpected.equals(favoritesFound)) {
                                    return new ValidationResult(
                                       false,
                                       q_2.p(
                                          "favorites(com.m3u.data.database.model.Favorite).\n Expected:\n", favoritesExpected, "\n Found:\n", favoritesFound
                                       )
                                    );
                                 } else {
                                    Map watchHistoryColumns = new LinkedHashMap();
                                    watchHistoryColumns.put("id", new ChannelSource(1, "id", "INTEGER", null, true, 1));
                                    watchHistoryColumns.put("profile_id", new ChannelSource(0, "profile_id", "INTEGER", null, true, 1));
                                    watchHistoryColumns.put("channel_id", new ChannelSource(0, "channel_id", "INTEGER", null, true, 1));
                                    watchHistoryColumns.put("watched_at", new ChannelSource(0, "watched_at", "INTEGER", null, true, 1));
                                    watchHistoryColumns.put("progress_ms", new ChannelSource(0, "progress_ms", "INTEGER", null, true, 1));
                                    watchHistoryColumns.put("duration_ms", new ChannelSource(0, "duration_ms", "INTEGER", null, true, 1));
                                    watchHistoryColumns.put("completed", new ChannelSource(0, "completed", "INTEGER", null, true, 1));
                                    Set watchHistoryForeignKeys = new LinkedHashSet();
                                    Set watchHistoryIndices = new LinkedHashSet();
                                    watchHistoryIndices.add(
                                       new FavouriteUpdateQuery(
                                          "index_watch_history_profile_id_channel_id",
                                          true,
                                          Notifier.columns(new String[]{"profile_id", "channel_id"}),
                                          Notifier.columns(new String[]{"ASC", "ASC"})
                                       )
                                    );
                                    ChannelComposablesKt watchHistoryExpected = new ChannelComposablesKt(
                                       "watch_history", watchHistoryColumns, watchHistoryForeignKeys, watchHistoryIndices
                                    );
                                    ChannelComposablesKt watchHistoryFound = TableReader.read(db, "watch_history");
                                    if (!watchHistoryExpected.equals(watchHistoryFound)) {
                                       return new ValidationResult(
                                          false,
                                          q_2.p(
                                             "watch_history(com.m3u.data.database.model.WatchHistory).\n Expected:\n", watchHistoryExpected, "\n Found:\n", watchHistoryFound
                                          )
                                       );
                                    } else {
                                       Map pinnedChannelsColumns = new LinkedHashMap();
                                       pinnedChannelsColumns.put("profileId", new ChannelSource(1, "profileId", "INTEGER", null, true, 1));
                                       pinnedChannelsColumns.put("channelId", new ChannelSource(2, "channelId", "INTEGER", null, true, 1));
                                       pinnedChannelsColumns.put("order", new ChannelSource(0, "order", "INTEGER", null, true, 1));
                                       pinnedChannelsColumns.put("pinnedAt", new ChannelSource(0, "pinnedAt", "INTEGER", null, true, 1));
                                       Set pinnedChannelsForeignKeys = new LinkedHashSet();
                                       // This table uses camelCase column names, so the foreign
                                       // key names profileId, while the referenced column is still
                                       // profiles.id.
                                       pinnedChannelsForeignKeys.add(new PagingArgsQuery("profiles", "CASCADE", "NO ACTION", Notifier.column("profileId"), Notifier.column("id")));
                                       Set pinnedChannelsIndices = new LinkedHashSet();
                                       pinnedChannelsIndices.add(new FavouriteUpdateQuery("index_pinned_channels_profileId", false, Notifier.column("profileId"), Notifier.column("ASC")));
                                       ChannelComposablesKt pinnedChannelsExpected = new ChannelComposablesKt(
                                          "pinned_channels", pinnedChannelsColumns, pinnedChannelsForeignKeys, pinnedChannelsIndices
                                       );
                                       ChannelComposablesKt pinnedChannelsFound = TableReader.read(db, "pinned_channels");
                                       if (!pinnedChannelsExpected.equals(pinnedChannelsFound)) {
                                          return new ValidationResult(
                                             false,
                                             q_2.p(
                                                "pinned_channels(com.m3u.data.database.model.PinnedChannel).\n Expected:\n", pinnedChannelsExpected, "\n Found:\n", pinnedChannelsFound
                                             )
                                          );
                                       } else {
                                          Map movieListColumns = new LinkedHashMap();
                                          movieListColumns.put("profileId", new ChannelSource(1, "profileId", "INTEGER", null, true, 1));
                                          movieListColumns.put("channelId", new ChannelSource(2, "channelId", "INTEGER", null, true, 1));
                                          movieListColumns.put("addedAt", new ChannelSource(0, "addedAt", "INTEGER", null, true, 1));
                                          Set movieListForeignKeys = new LinkedHashSet();
                                          movieListForeignKeys.add(new PagingArgsQuery("profiles", "CASCADE", "NO ACTION", Notifier.column("profileId"), Notifier.column("id")));
                                          Set movieListIndices = new LinkedHashSet();
                                          movieListIndices.add(new FavouriteUpdateQuery("index_movie_list_profileId", false, Notifier.column("profileId"), Notifier.column("ASC")));
                                          ChannelComposablesKt movieListExpected = new ChannelComposablesKt("movie_list", movieListColumns, movieListForeignKeys, movieListIndices);
                                          ChannelComposablesKt movieListFound = TableReader.read(db, "movie_list");
                                          if (!movieListExpected.equals(movieListFound)) {
                                             return new ValidationResult(
                                                false,
                                                q_2.p(
                                                   "movie_list(com.m3u.data.database.model.MovieList).\n Expected:\n", movieListExpected, "\n Found:\n", movieListFound
                                                )
                                             );
                                          } else {
                                             Map downloadsColumns = new LinkedHashMap();
                                             downloadsColumns.put("profileId", new ChannelSource(1, "profileId", "INTEGER", null, true, 1));
                                             downloadsColumns.put("channelId", new ChannelSource(2, "channelId", "INTEGER", null, true, 1));
                                             downloadsColumns.put("downloadPath", new ChannelSource(0, "downloadPath", "TEXT", null, true, 1));
                                             downloadsColumns.put("sizeBytes", new ChannelSource(0, "sizeBytes", "INTEGER", null, true, 1));
                                             downloadsColumns.put("progress", new ChannelSource(0, "progress", "REAL", null, true, 1));
                                             downloadsColumns.put("status", new ChannelSource(0, "status", "TEXT", null, true, 1));
                                             downloadsColumns.put("downloadedAt", new ChannelSource(0, "downloadedAt", "INTEGER", null, true, 1));
                                             downloadsColumns.put("lastPlayedAt", new ChannelSource(0, "lastPlayedAt", "INTEGER", null, false, 1));
                                             Set downloadsForeignKeys = new LinkedHashSet();
                                             Set downloadsIndices = new LinkedHashSet();
                                             downloadsIndices.add(new FavouriteUpdateQuery("index_downloads_profileId", false, Notifier.column("profileId"), Notifier.column("ASC")));
                                             ChannelComposablesKt downloadsExpected = new ChannelComposablesKt("downloads", downloadsColumns, downloadsForeignKeys, downloadsIndices);
                                             ChannelComposablesKt downloadsFound = TableReader.read(db, "downloads");
                                             if (!downloadsExpected.equals(downloadsFound)) {
                                                return new ValidationResult(
                                                   false,
                                                   q_2.p(
                                                      "downloads(com.m3u.data.database.model.Download).\n Expected:\n", downloadsExpected, "\n Found:\n", downloadsFound
                                                   )
                                                );
                                             } else {
                                                Map continueWatchingColumns = new LinkedHashMap();
                                                continueWatchingColumns.put("id", new ChannelSource(1, "id", "INTEGER", null, true, 1));
                                                continueWatchingColumns.put("profile_id", new ChannelSource(0, "profile_id", "INTEGER", null, true, 1));
                                                continueWatchingColumns.put("content_type", new ChannelSource(0, "content_type", "TEXT", null, true, 1));
                                                continueWatchingColumns.put("stream_id", new ChannelSource(0, "stream_id", "INTEGER", null, true, 1));
                                                continueWatchingColumns.put("series_relation_id", new ChannelSource(0, "series_relation_id", "TEXT", null, false, 1));
                                                continueWatchingColumns.put("current_episode_id", new ChannelSource(0, "current_episode_id", "INTEGER", null, false, 1));
                                                continueWatchingColumns.put("current_season", new ChannelSource(0, "current_season", "INTEGER", null, false, 1));
                                                continueWatchingColumns.put("current_episode", new ChannelSource(0, "current_episode", "INTEGER", null, false, 1));
                                                continueWatchingColumns.put("next_episode_id", new ChannelSource(0, "next_episode_id", "INTEGER", null, false, 1));
                                                continueWatchingColumns.put("next_season", new ChannelSource(0, "next_season", "INTEGER", null, false, 1));
                                                continueWatchingColumns.put("next_episode", new ChannelSource(0, "next_episode", "INTEGER", null, false, 1));
                                                continueWatchingColumns.put("progress_ms", new ChannelSource(0, "progress_ms", "INTEGER", null, true, 1));
                                                continueWatchingColumns.put("duration_ms", new ChannelSource(0, "duration_ms", "INTEGER", null, true, 1));
                                                continueWatchingColumns.put("progress_percent", new ChannelSource(0, "progress_percent", "REAL", null, true, 1));
                                                continueWatchingColumns.put("completed", new ChannelSource(0, "completed", "INTEGER", null, true, 1));
                                                continueWatchingColumns.put("title", new ChannelSource(0, "title", "TEXT", null, true, 1));
                                                continueWatchingColumns.put("poster_url", new ChannelSource(0, "poster_url", "TEXT", null, false, 1));
                                                continueWatchingColumns.put("backdrop_url", new ChannelSource(0, "backdrop_url", "TEXT", null, false, 1));
                                                continueWatchingColumns.put("updated_at", new ChannelSource(0, "updated_at", "INTEGER", null, true, 1));
                                                continueWatchingColumns.put("last_watched_at", new ChannelSource(0, "last_watched_at", "INTEGER", null, true, 1));
                                                Set continueWatchingForeignKeys = new LinkedHashSet();
                                                continueWatchingForeignKeys.add(new PagingArgsQuery("profiles", "CASCADE", "NO ACTION", Notifier.column("profile_id"), Notifier.column("id")));
                                                // A second cascading key ties this table to
                                                // streams.id, matching the two FOREIGN KEY clauses
                                                // in its CREATE statement.
                                                continueWatchingForeignKeys.add(new PagingArgsQuery("streams", "CASCADE", "NO ACTION", Notifier.column("stream_id"), Notifier.column("id")));
                                                Set continueWatchingIndices = new LinkedHashSet();
                                                continueWatchingIndices.add(
                                                   new FavouriteUpdateQuery(
                                                      "index_continue_watching_summary_profile_id_completed_updated_at",
                                                      false,
                                                      Notifier.columns(new String[]{"profile_id", "completed", "updated_at"}),
                                                      Notifier.columns(new String[]{"ASC", "ASC", "ASC"})
                                                   )
                                                );
                                                continueWatchingIndices.add(
                                                   new FavouriteUpdateQuery(
                                                      "index_continue_watching_summary_profile_id_updated_at",
                                                      false,
                                                      Notifier.columns(new String[]{"profile_id", "updated_at"}),
                                                      Notifier.columns(new String[]{"ASC", "ASC"})
                                                   )
                                                );
                                                continueWatchingIndices.add(
                                                   new FavouriteUpdateQuery(
                                                      "index_continue_watching_summary_stream_id_profile_id",
                                                      false,
                                                      Notifier.columns(new String[]{"stream_id", "profile_id"}),
                                                      Notifier.columns(new String[]{"ASC", "ASC"})
                                                   )
                                                );
                                                continueWatchingIndices.add(
                                                   new FavouriteUpdateQuery(
                                                      "index_continue_watching_summary_series_relation_id_profile_id",
                                                      false,
                                                      Notifier.columns(new String[]{"series_relation_id", "profile_id"}),
                                                      Notifier.columns(new String[]{"ASC", "ASC"})
                                                   )
                                                );
                                                ChannelComposablesKt continueWatchingExpected = new ChannelComposablesKt(
                                                   "continue_watching_summary", continueWatchingColumns, continueWatchingForeignKeys, continueWatchingIndices
                                                );
                                                ChannelComposablesKt continueWatchingFound = TableReader.read(db, "continue_watching_summary");
                                                if (!continueWatchingExpected.equals(continueWatchingFound)) {
                                                   return new ValidationResult(
                                                      false,
                                                      q_2.p(
                                                         "continue_watching_summary(com.m3u.data.database.model.ContinueWatchingSummary).\n Expected:\n",
                                                         continueWatchingExpected,
                                                         "\n Found:\n",
                                                         continueWatchingFound
                                                      )
                                                   );
                                                } else {
                                                   Map followedSeriesColumns = new LinkedHashMap();
                                                   followedSeriesColumns.put("id", new ChannelSource(1, "id", "INTEGER", null, true, 1));
                                                   followedSeriesColumns.put("profile_id", new ChannelSource(0, "profile_id", "INTEGER", null, true, 1));
                                                   followedSeriesColumns.put("series_relation_id", new ChannelSource(0, "series_relation_id", "TEXT", null, true, 1));
                                                   followedSeriesColumns.put("series_stream_id", new ChannelSource(0, "series_stream_id", "INTEGER", null, true, 1));
                                                   followedSeriesColumns.put("title", new ChannelSource(0, "title", "TEXT", null, true, 1));
                                                   followedSeriesColumns.put("poster_url", new ChannelSource(0, "poster_url", "TEXT", null, false, 1));
                                                   followedSeriesColumns.put("added_at", new ChannelSource(0, "added_at", "INTEGER", null, true, 1));
                                                   followedSeriesColumns.put("last_episode_id", new ChannelSource(0, "last_episode_id", "INTEGER", null, false, 1));
                                                   followedSeriesColumns.put("next_episode_id", new ChannelSource(0, "next_episode_id", "INTEGER", null, false, 1));
                                                   followedSeriesColumns.put("new_episodes_count", new ChannelSource(0, "new_episodes_count", "INTEGER", null, true, 1));
                                                   Set followedSeriesForeignKeys = new LinkedHashSet();
                                                   followedSeriesForeignKeys.add(new PagingArgsQuery("profiles", "CASCADE", "NO ACTION", Notifier.column("profile_id"), Notifier.column("id")));
                                                   Set followedSeriesIndices = new LinkedHashSet();
                                                   followedSeriesIndices.add(
                                                      new FavouriteUpdateQuery(
                                                         "index_followed_series_profile_id_added_at",
                                                         false,
                                                         Notifier.columns(new String[]{"profile_id", "added_at"}),
                                                         Notifier.columns(new String[]{"ASC", "ASC"})
                                                      )
                                                   );
                                                   followedSeriesIndices.add(
                                                      new FavouriteUpdateQuery(
                                                         "index_followed_series_profile_id_series_relation_id",
                                                         true,
                                                         Notifier.columns(new String[]{"profile_id", "series_relation_id"}),
                                                         Notifier.columns(new String[]{"ASC", "ASC"})
                                                      )
                                                   );
                                                   ChannelComposablesKt followedSeriesExpected = new ChannelComposablesKt(
                                                      "followed_series", followedSeriesColumns, followedSeriesForeignKeys, followedSeriesIndices
                                                   );
                                                   ChannelComposablesKt followedSeriesFound = TableReader.read(db, "followed_series");
                                                   if (!followedSeriesExpected.equals(followedSeriesFound)) {
                                                      return new ValidationResult(
                                                         false,
                                                         q_2.p(
                                                            "followed_series(com.m3u.data.database.model.FollowedSeries).\n Expected:\n",
                                                            followedSeriesExpected,
                                                            "\n Found:\n",
                                                            followedSeriesFound
                                                         )
                                                      );
                                                   } else {
                                                      Map recentLiveColumns = new LinkedHashMap();
                                                      recentLiveColumns.put("id", new ChannelSource(1, "id", "INTEGER", null, true, 1));
                                                      recentLiveColumns.put("profile_id", new ChannelSource(0, "profile_id", "INTEGER", null, true, 1));
                                                      recentLiveColumns.put("stream_id", new ChannelSource(0, "stream_id", "INTEGER", null, true, 1));
                                                      recentLiveColumns.put("title", new ChannelSource(0, "title", "TEXT", null, true, 1));
                                                      recentLiveColumns.put("logo_url", new ChannelSource(0, "logo_url", "TEXT", null, false, 1));
                                                      recentLiveColumns.put("last_watched_at", new ChannelSource(0, "last_watched_at", "INTEGER", null, true, 1));
                                                      Set recentLiveForeignKeys = new LinkedHashSet();
                                                      recentLiveForeignKeys.add(new PagingArgsQuery("profiles", "CASCADE", "NO ACTION", Notifier.column("profile_id"), Notifier.column("id")));
                                                      recentLiveForeignKeys.add(new PagingArgsQuery("streams", "CASCADE", "NO ACTION", Notifier.column("stream_id"), Notifier.column("id")));
                                                      Set recentLiveIndices = new LinkedHashSet();
                                                      recentLiveIndices.add(
                                                         new FavouriteUpdateQuery(
                                                            "index_recent_live_channels_profile_id_last_watched_at",
                                                            false,
                                                            Notifier.columns(new String[]{"profile_id", "last_watched_at"}),
                                                            Notifier.columns(new String[]{"ASC", "ASC"})
                                                         )
                                                      );
                                                      recentLiveIndices.add(
                                                         new FavouriteUpdateQuery(
                                                            "index_recent_live_channels_profile_id_stream_id",
                                                            true,
                                                            Notifier.columns(new String[]{"profile_id", "stream_id"}),
                                                            Notifier.columns(new String[]{"ASC", "ASC"})
                                                         )
                                                      );
                                                      recentLiveIndices.add(
                                                         new FavouriteUpdateQuery(
                                                            "index_recent_live_channels_stream_id", false, Notifier.column("stream_id"), Notifier.column("ASC")
                                                         )
                                                      );
                                                      ChannelComposablesKt recentLiveExpected = new ChannelComposablesKt(
                                                         "recent_live_channels", recentLiveColumns, recentLiveForeignKeys, recentLiveIndices
                                                      );
                                                      ChannelComposablesKt recentLiveFound = TableReader.read(db, "recent_live_channels");
                                                      if (!recentLiveExpected.equals(recentLiveFound)) {
                                                         return new ValidationResult(
                                                            false,
                                                            q_2.p(
                                                               "recent_live_channels(com.m3u.data.database.model.RecentLiveChannel).\n Expected:\n",
                                                               recentLiveExpected,
                                                               "\n Found:\n",
                                                               recentLiveFound
                                                            )
                                                         );
                                                      } else {
                                                         Map pendingConfirmationsColumns = new LinkedHashMap();
                                                         pendingConfirmationsColumns.put("id", new ChannelSource(1, "id", "INTEGER", null, true, 1));
                                                         pendingConfirmationsColumns.put("backend_url_id", new ChannelSource(0, "backend_url_id", "TEXT", null, true, 1));
                                                         pendingConfirmationsColumns.put("playlist_url", new ChannelSource(0, "playlist_url", "TEXT", null, true, 1));
                                                         pendingConfirmationsColumns.put("playlist_name", new ChannelSource(0, "playlist_name", "TEXT", null, true, 1));
                                                         pendingConfirmationsColumns.put("device_id", new ChannelSource(0, "device_id", "TEXT", null, true, 1));
                                                         pendingConfirmationsColumns.put("attempt_count", new ChannelSource(0, "attempt_count", "INTEGER", null, true, 1));
                                                         pendingConfirmationsColumns.put("last_attempt_at", new ChannelSource(0, "last_attempt_at", "INTEGER", null, true, 1));
                                                         pendingConfirmationsColumns.put("created_at", new ChannelSource(0, "created_at", "INTEGER", null, true, 1));
                                                         pendingConfirmationsColumns.put("last_error", new ChannelSource(0, "last_error", "TEXT", null, false, 1));
                                                         Set pendingConfirmationsForeignKeys = new LinkedHashSet();
                                                         Set pendingConfirmationsIndices = new LinkedHashSet();
                                                         ChannelComposablesKt pendingConfirmationsExpected = new ChannelComposablesKt(
                                                            "pending_playlist_confirmations", pendingConfirmationsColumns, pendingConfirmationsForeignKeys, pendingConfirmationsIndices
                                                         );
                                                         ChannelComposablesKt pendingConfirmationsFound = TableReader.read(db, "pending_playlist_confirmations");
                                                         // true is returned only here, after all eighteen
                                                         // tables have matched.
                                                         return !pendingConfirmationsExpected.equals(pendingConfirmationsFound)
                                                            ? new ValidationResult(
                                                               false,
                                                               q_2.p(
                                                                  "pending_playlist_confirmations(com.m3u.data.database.model.PendingPlaylistConfirmation).\n Expected:\n",
                                                                  pendingConfirmationsExpected,
                                                                  "\n Found:\n",
                                                                  pendingConfirmationsFound
                                                               )
                                                            )
                                                            : new ValidationResult(true, null);
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
