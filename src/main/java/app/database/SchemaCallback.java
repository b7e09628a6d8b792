/*
 * Defines a fixed SQLite schema of 18 tables for Room and carries out the connection hooks around
 * it: creating the tables and indices, dropping them, preparing each opened connection and
 * checking an existing file against the expected structure. Each table is described twice, as DDL
 * text in createAllTables() and as TableInfo objects in onValidateSchema(), and the two copies
 * must agree on every column, default, key, foreign key and index, or a freshly created file fails
 * its own check. onOpen() turns on foreign key enforcement, which every ON DELETE CASCADE clause
 * relies on. The only shared state is the database reference used when a connection opens.
 */
package app.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.m3u.data.database.M3UDatabase_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The class keeps no schema data in fields; both copies of the schema live in method bodies.
 * Adding a column means editing the CREATE TABLE text, adding the matching TableInfo.Column entry,
 * and bumping the version and hash passed to the superclass. Editing only one copy lets
 * createAllTables() succeed while onValidateSchema() reports the same table as different, since it
 * compares what the DDL produced on disk against its own expectations.
 */
public final class SchemaCallback extends RoomOpenDelegate {
   /**
    * Read only by onOpen(), which passes each opened connection to the database's invalidation
    * tracker setup; no other method here uses this reference.
    */
   public final M3UDatabase_Impl database;

   public SchemaCallback(M3UDatabase_Impl database) {
      // The version and the first hash go together with the schema below; the same hash string is
      // written into room_master_table at the end of createAllTables(), so any change to a table, column,
      // default or index must update both places and the version.
      super(45, "4647ec0be9c9f9a7b7ff9d8249d77996", "2b0525b0c6a051dde4e36922132e834e");
      // Storing the reference is the only work the constructor does; no connection is opened or
      // queried until one of the hooks below is called with one.
      this.database = database;
   }

   // Creates every table and index of the current schema and records the identity hash.
   @Override
   public final void createAllTables(SQLiteConnection db) {
      // Every statement uses IF NOT EXISTS, so running createAllTables() on a database that already has some of
      // these objects skips them instead of failing.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `playlists` (`title` TEXT NOT NULL, `url` TEXT NOT NULL, `pinned_groups` TEXT NOT NULL DEFAULT '[]', `hidden_groups` TEXT NOT NULL DEFAULT '[]', `adult_categories` TEXT NOT NULL DEFAULT '[]', `source` TEXT NOT NULL DEFAULT '0', `user_agent` TEXT DEFAULT NULL, `epg_urls` TEXT NOT NULL DEFAULT '[]', `auto_refresh_programmes` INTEGER NOT NULL DEFAULT 0, `is_deleted` INTEGER NOT NULL DEFAULT 0, `auto_refresh_interval` TEXT NOT NULL DEFAULT 'off', `last_refreshed` INTEGER NOT NULL DEFAULT 0, `cached_channel_count` INTEGER NOT NULL DEFAULT 0, `cached_movie_count` INTEGER NOT NULL DEFAULT 0, `cached_series_count` INTEGER NOT NULL DEFAULT 0, `prev_channel_count` INTEGER NOT NULL DEFAULT 0, `prev_movie_count` INTEGER NOT NULL DEFAULT 0, `prev_series_count` INTEGER NOT NULL DEFAULT 0, `stats_updated_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`url`))"
      );
      // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing ids when none is
      // supplied and does not hand out an id again after its row is deleted; profile_channel_data,
      // continue_watching_summary and recent_live_channels point at this id with cascading foreign
      // keys. favourite is NOT NULL with no DEFAULT, so every insert must supply it, whereas
      // hidden and seen fall back to 0 when omitted. The tie to playlists is only the playlist_url
      // text, with no declared foreign key.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `streams` (`url` TEXT NOT NULL, `group` TEXT NOT NULL, `title` TEXT NOT NULL, `cover` TEXT, `playlist_url` TEXT NOT NULL, `license_type` TEXT DEFAULT NULL, `license_key` TEXT DEFAULT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favourite` INTEGER NOT NULL, `hidden` INTEGER NOT NULL DEFAULT 0, `seen` INTEGER NOT NULL DEFAULT 0, `relation_id` TEXT DEFAULT NULL, `content_type` TEXT NOT NULL DEFAULT 'UNKNOWN', `series_key` TEXT DEFAULT NULL, `title_norm` TEXT DEFAULT NULL, `xtream_rating` REAL DEFAULT NULL, `xtream_year` INTEGER DEFAULT NULL, `xtream_backdrop` TEXT DEFAULT NULL)"
      );
      // Every index name here has the form index_<table>_<columns>, and each must reappear with
      // the same name, column list and unique flag in the streams index set of onValidateSchema();
      // a renamed or reordered index still works for queries but makes validation fail.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_streams_title` ON `streams` (`title`)");
      // Column order in a composite index matters: (playlist_url, group) serves queries that give
      // one playlist_url and then filter or sort by group, for example one playlist's rows in
      // group order, but it cannot serve a filter on group alone.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url_group` ON `streams` (`playlist_url`, `group`)");
      // Putting content_type between playlist_url and group lets a query select one playlist and
      // one content_type, such as the default 'UNKNOWN', and still read the matching rows in group
      // order straight from the index.
      SQLite.execSQL(
         db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url_content_type_group` ON `streams` (`playlist_url`, `content_type`, `group`)"
      );
      // series_key is nullable, so rows with NULL there are indexed too; this pair serves lookups
      // of one series_key within one playlist.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url_series_key` ON `streams` (`playlist_url`, `series_key`)");
      // (playlist_url, id) lets one playlist's rows be walked in id order, which for ids assigned
      // by AUTOINCREMENT is the order in which they were inserted.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url_id` ON `streams` (`playlist_url`, `id`)");
      // These single-column indices let queries filter on content_type, series_key or relation_id
      // without naming a playlist_url; the two nullable columns still get index entries for their
      // NULL values.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_streams_content_type` ON `streams` (`content_type`)");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_streams_series_key` ON `streams` (`series_key`)");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_streams_relation_id` ON `streams` (`relation_id`)");
      // hidden is an INTEGER defaulting to 0, so these indices group rows by that value; (hidden,
      // id) also yields id order within one hidden value, for example all rows with hidden = 0 by
      // ascending id.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_streams_hidden` ON `streams` (`hidden`)");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_streams_content_type_hidden` ON `streams` (`content_type`, `hidden`)");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_streams_hidden_id` ON `streams` (`hidden`, `id`)");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_streams_playlist_url` ON `streams` (`playlist_url`)");
      // favourite is indexed on its own so rows can be selected by that flag across every
      // playlist, not only within one.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_streams_favourite` ON `streams` (`favourite`)");
      // programmes declares no foreign keys; rows relate to other data only through the epg_url
      // and relation_id text, so deleting a stream or playlist row does not cascade here. start
      // and end are plain INTEGER columns, and only icon may be NULL.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `programmes` (`relation_id` TEXT NOT NULL, `epg_url` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT, `categories` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
      );
      // A single-column index on epg_url serves work that touches every row of one epg_url at
      // once, such as deleting or counting them.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_programmes_epg_url` ON `programmes` (`epg_url`)");
      // This index matches lookups that give one epg_url and one relation_id and then range over
      // start and end, such as entries beginning after a given start value; the separate start and
      // end indices below cover range filters that name neither epg_url nor relation_id.
      SQLite.execSQL(
         db,
         "CREATE INDEX IF NOT EXISTS `index_programmes_epg_url_relation_id_start_end` ON `programmes` (`epg_url`, `relation_id`, `start`, `end`)"
      );
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_programmes_end` ON `programmes` (`end`)");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_programmes_start` ON `programmes` (`start`)");
      // id is INTEGER PRIMARY KEY without AUTOINCREMENT, so inserting an explicit id that already
      // exists conflicts, and an insert without one gets a rowid chosen by SQLite that may repeat
      // a value freed by a deleted row. series_id is a plain INTEGER with no declared foreign key.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `episodes` (`title` TEXT NOT NULL, `series_id` INTEGER NOT NULL, `season` TEXT NOT NULL, `number` INTEGER NOT NULL, `url` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
      );
      // profiles is the parent table for profile_category_preferences, profile_channel_data,
      // profile_home_section_preferences, pinned_channels, movie_list, continue_watching_summary,
      // followed_series and recent_live_channels, which all reference profiles.id with ON DELETE
      // CASCADE, so deleting a profile row removes its rows in those tables while enforcement is
      // on. favorites, watch_history and downloads carry a profile id column but no foreign key,
      // so their rows stay.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `avatar_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `last_used` INTEGER NOT NULL, `pin` TEXT, `require_pin_for_adult` INTEGER NOT NULL, `preferred_audio_language` TEXT, `preferred_subtitle_language` TEXT, `prefer_dubbed_over_subbed` INTEGER NOT NULL, `filter_adult_content` INTEGER NOT NULL DEFAULT 1, `subtitle_size` INTEGER NOT NULL DEFAULT 22, `live_tv_preview` INTEGER NOT NULL DEFAULT 1)"
      );
      // The composite key (profile_id, category) allows one row per category per profile;
      // inserting the same pair again conflicts instead of adding a duplicate, and a profile_id
      // that names no profile is rejected once foreign keys are enforced.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `profile_category_preferences` (`profile_id` INTEGER NOT NULL, `category` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `category`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      // Each row needs an existing profile and an existing streams id when foreign keys are
      // enforced, and is deleted when either parent row goes away. Its four flag and rating
      // columns default to 0, so a row inserted with only the two ids starts with every flag
      // cleared.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `profile_channel_data` (`profile_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `seen` INTEGER NOT NULL DEFAULT 0, `favourite` INTEGER NOT NULL DEFAULT 0, `hidden` INTEGER NOT NULL DEFAULT 0, `user_rating` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`profile_id`, `channel_id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`channel_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      // These three single-column indices are declared on top of the composite primary key and
      // must stay listed in onValidateSchema(); the channel_id one also lets a cascade from a
      // deleted streams row find its child rows without scanning the table.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_profile_id` ON `profile_channel_data` (`profile_id`)");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_channel_id` ON `profile_channel_data` (`channel_id`)");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_profile_channel_data_seen` ON `profile_channel_data` (`seen`)");
      // The three-part key (profile_id, section_type, section_id) lets one profile hold the same
      // section_id under different section_type values; position and is_visible are ordinary
      // columns, so nothing in the schema stops two sections of one profile from sharing a
      // position value.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `profile_home_section_preferences` (`profile_id` INTEGER NOT NULL, `section_type` TEXT NOT NULL, `section_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `is_visible` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`profile_id`, `section_type`, `section_id`), FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      // (profile_id, position) serves reading one profile's sections in position order; the index
      // that follows, (profile_id, is_visible), serves filtering one profile's sections by the
      // visibility flag.
      SQLite.execSQL(
         db,
         "CREATE INDEX IF NOT EXISTS `index_profile_home_section_preferences_profile_id_position` ON `profile_home_section_preferences` (`profile_id`, `position`)"
      );
      SQLite.execSQL(
         db,
         "CREATE INDEX IF NOT EXISTS `index_profile_home_section_preferences_profile_id_is_visible` ON `profile_home_section_preferences` (`profile_id`, `is_visible`)"
      );
      // No foreign key ties channel_id to streams, so deleting a stream leaves its cache row in
      // place. vote_average, genres, response_json and fetch_priority are NOT NULL without
      // defaults, so every insert must supply them, while poster_url, backdrop_url, year and
      // overview may be NULL.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `tmdb_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `tmdb_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `response_json` TEXT NOT NULL, `poster_url` TEXT, `backdrop_url` TEXT, `vote_average` REAL NOT NULL, `year` INTEGER, `genres` TEXT NOT NULL, `overview` TEXT, `last_updated` INTEGER NOT NULL, `fetch_priority` INTEGER NOT NULL)"
      );
      // Because this index is UNIQUE, at most one row exists per channel_id: a plain INSERT for a
      // channel_id already present fails, while INSERT OR REPLACE deletes the old row and writes a
      // new one that receives a new id.
      SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_tmdb_cache_channel_id` ON `tmdb_cache` (`channel_id`)");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_tmdb_cache_tmdb_id` ON `tmdb_cache` (`tmdb_id`)");
      // last_updated is indexed alone, which suits queries that order cache rows by that value or
      // select those below a cutoff.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_tmdb_cache_last_updated` ON `tmdb_cache` (`last_updated`)");
      // favorites declares no foreign keys, so its rows survive deletion of the profile or content
      // they name; user_rating is the only nullable column and has no default.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `content_id` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, `user_rating` INTEGER)"
      );
      // Uniqueness spans all three columns, so profile 1 may hold content_id 7 under two different
      // content_type values, but a second row with the same three values is rejected.
      SQLite.execSQL(
         db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_profile_id_content_type_content_id` ON `favorites` (`profile_id`, `content_type`, `content_id`)"
      );
      // One row per (profile_id, channel_id) pair, enforced by the unique index below;
      // progress_ms, duration_ms and completed are NOT NULL without defaults and must be given on
      // every insert. No foreign keys are declared, so deleting a profile or stream leaves these
      // rows.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `watch_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `watched_at` INTEGER NOT NULL, `progress_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `completed` INTEGER NOT NULL)"
      );
      SQLite.execSQL(
         db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_watch_history_profile_id_channel_id` ON `watch_history` (`profile_id`, `channel_id`)"
      );
      // pinned_channels, movie_list and downloads use camelCase column names, unlike the
      // snake_case tables above, and onValidateSchema() must spell them identically. order is an
      // SQL keyword, so the backquotes around it are required for this statement to parse.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `pinned_channels` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `pinnedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      // The primary key already begins with profileId; this extra index is still part of the
      // expected schema, so removing it here also means removing it from the validation set.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_pinned_channels_profileId` ON `pinned_channels` (`profileId`)");
      // A profile can list a channelId once; adding the same pair again conflicts on the primary
      // key. Rows cascade away with their profile, but channelId has no foreign key to streams.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `movie_list` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `channelId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_movie_list_profileId` ON `movie_list` (`profileId`)");
      // downloads declares no foreign keys, so deleting a profile or a stream leaves its download
      // rows in place. progress is REAL and sizeBytes INTEGER, both NOT NULL; lastPlayedAt is the
      // only nullable column.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `downloads` (`profileId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `downloadPath` TEXT NOT NULL, `sizeBytes` INTEGER NOT NULL, `progress` REAL NOT NULL, `status` TEXT NOT NULL, `downloadedAt` INTEGER NOT NULL, `lastPlayedAt` INTEGER, PRIMARY KEY(`profileId`, `channelId`))"
      );
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_downloads_profileId` ON `downloads` (`profileId`)");
      // series_relation_id and the current_* and next_* episode columns are nullable, so a row can
      // describe content with no season or episode. Rows cascade away when the referenced profile
      // or streams row is deleted. progress_percent is stored as REAL next to progress_ms and
      // duration_ms; the schema keeps all three as independent values and derives none of them.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `continue_watching_summary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `stream_id` INTEGER NOT NULL, `series_relation_id` TEXT, `current_episode_id` INTEGER, `current_season` INTEGER, `current_episode` INTEGER, `next_episode_id` INTEGER, `next_season` INTEGER, `next_episode` INTEGER, `progress_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `progress_percent` REAL NOT NULL, `completed` INTEGER NOT NULL, `title` TEXT NOT NULL, `poster_url` TEXT, `backdrop_url` TEXT, `updated_at` INTEGER NOT NULL, `last_watched_at` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stream_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      // (profile_id, completed, updated_at) lets a query give one profile and one completed value
      // and read the rows in updated_at order; the next index, (profile_id, updated_at), gives the
      // same order without the completed filter.
      SQLite.execSQL(
         db,
         "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_profile_id_completed_updated_at` ON `continue_watching_summary` (`profile_id`, `completed`, `updated_at`)"
      );
      SQLite.execSQL(
         db,
         "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_profile_id_updated_at` ON `continue_watching_summary` (`profile_id`, `updated_at`)"
      );
      // With stream_id first, this index also lets a cascade from a deleted streams row find the
      // child rows carrying that stream_id.
      SQLite.execSQL(
         db,
         "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_stream_id_profile_id` ON `continue_watching_summary` (`stream_id`, `profile_id`)"
      );
      // series_relation_id is nullable, and rows with NULL there are still indexed; the index
      // serves lookups of one series_relation_id together with a profile.
      SQLite.execSQL(
         db,
         "CREATE INDEX IF NOT EXISTS `index_continue_watching_summary_series_relation_id_profile_id` ON `continue_watching_summary` (`series_relation_id`, `profile_id`)"
      );
      // Only profile_id has a foreign key; series_stream_id, last_episode_id and next_episode_id
      // are plain integers. new_episodes_count is NOT NULL with no default, so inserts must give
      // an explicit count such as 0.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `followed_series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `series_relation_id` TEXT NOT NULL, `series_stream_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `poster_url` TEXT, `added_at` INTEGER NOT NULL, `last_episode_id` INTEGER, `next_episode_id` INTEGER, `new_episodes_count` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      SQLite.execSQL(
         db, "CREATE INDEX IF NOT EXISTS `index_followed_series_profile_id_added_at` ON `followed_series` (`profile_id`, `added_at`)"
      );
      // Unique on (profile_id, series_relation_id): a profile holds a given series_relation_id at
      // most once, and a repeat plain insert conflicts.
      SQLite.execSQL(
         db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_followed_series_profile_id_series_relation_id` ON `followed_series` (`profile_id`, `series_relation_id`)"
      );
      // Both foreign keys cascade, so a row disappears when its profile or its streams row is
      // deleted. title is its own NOT NULL column here, so showing a row needs no join to streams.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `recent_live_channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `stream_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `logo_url` TEXT, `last_watched_at` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stream_id`) REFERENCES `streams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
      );
      SQLite.execSQL(
         db,
         "CREATE INDEX IF NOT EXISTS `index_recent_live_channels_profile_id_last_watched_at` ON `recent_live_channels` (`profile_id`, `last_watched_at`)"
      );
      // This unique pair keeps one row per profile and stream_id; a second plain insert for a
      // stream already recorded for that profile fails instead of adding a duplicate.
      SQLite.execSQL(
         db,
         "CREATE UNIQUE INDEX IF NOT EXISTS `index_recent_live_channels_profile_id_stream_id` ON `recent_live_channels` (`profile_id`, `stream_id`)"
      );
      // The unique pair above starts with profile_id and cannot serve lookups by stream_id alone,
      // so this separate index covers them, including the cascade from a deleted streams row.
      SQLite.execSQL(
         db, "CREATE INDEX IF NOT EXISTS `index_recent_live_channels_stream_id` ON `recent_live_channels` (`stream_id`)"
      );
      // id is INTEGER PRIMARY KEY without AUTOINCREMENT, and the table has no indices or foreign
      // keys; attempt_count, last_attempt_at and created_at are NOT NULL without defaults, and
      // last_error is the only nullable column.
      SQLite.execSQL(
         db,
         "CREATE TABLE IF NOT EXISTS `pending_playlist_confirmations` (`id` INTEGER NOT NULL, `backend_url_id` TEXT NOT NULL, `playlist_url` TEXT NOT NULL, `playlist_name` TEXT NOT NULL, `device_id` TEXT NOT NULL, `attempt_count` INTEGER NOT NULL, `last_attempt_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `last_error` TEXT, PRIMARY KEY(`id`))"
      );
      // room_master_table is created after all entity tables, and dropAllTables() never drops it, so the
      // identity row outlives a drop-and-recreate of the data tables.
      SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // INSERT OR REPLACE on the single id 42 keeps exactly one identity row: running
      // createAllTables() again overwrites that row instead of failing on the primary key or
      // adding a second one.
      SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4647ec0be9c9f9a7b7ff9d8249d77996')");
   }

   /**
    * Drops the 18 entity tables; SQLite removes a table's indices along with it, so no DROP INDEX
    * statements are needed. IF EXISTS turns each step into a no-op for a table that is already
    * gone, so the method also completes on a partly built file.
    */
   @Override
   public final void dropAllTables(SQLiteConnection db) {
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `playlists`");
      // streams, and profiles three lines down, are dropped before the tables that reference them.
      // With foreign key enforcement on, SQLite empties a table before dropping it and runs its ON
      // DELETE actions, so the cascading child rows are deleted at that step; with enforcement
      // off, only the parent table goes.
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `streams`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `programmes`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `episodes`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `profiles`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `profile_category_preferences`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `profile_channel_data`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `profile_home_section_preferences`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `tmdb_cache`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `favorites`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `watch_history`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `pinned_channels`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `movie_list`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `downloads`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `continue_watching_summary`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `followed_series`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `recent_live_channels`");
      // After this last drop the file holds no entity tables, so a following createAllTables()
      // rebuilds all of them and rewrites the identity row.
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `pending_playlist_confirmations`");
   }

   /**
    * Left empty: a newly created file holds no rows beyond the identity row that createAllTables()
    * writes.
    */
   @Override
   public final void onCreate(SQLiteConnection db) {
   }

   @Override
   public final void onOpen(SQLiteConnection db) {
      SQLite.execSQL(db, "PRAGMA foreign_keys = ON");
      // Hands the connection to the database's invalidation tracker setup so table changes can be
      // observed; this call is why the constructor keeps the database reference.
      this.database.initInvalidationTracker(db);
   }

   /**
    * Left empty: no statements run once a migration has finished.
    */
   @Override
   public final void onPostMigrate(SQLiteConnection db) {
   }

   @Override
   public final void onPreMigrate(SQLiteConnection db) {
      // Removes the triggers Room creates to keep FTS content tables in sync before migration
      // statements run, so a migration that alters or drops tables does not leave triggers
      // referring to them.
      DBUtil.dropFtsSyncTriggers(db);
   }

   // Compares each table on disk with the expected columns, foreign keys and indices.
   @Override
   public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
      // Columns go into a map keyed by column name, and map equality ignores order, so the put()
      // calls need not follow the column order on disk; what must match is each column's
      // description.
      Map playlistsColumns = new LinkedHashMap();
      // Arguments are name, declared type, NOT NULL flag, position within the primary key (0 when
      // not part of it) and the DEFAULT text; title is NOT NULL with no DEFAULT clause, so null is
      // passed.
      playlistsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
      // url is the whole primary key, so its position is 1 even though title is listed first; a
      // duplicate url on insert conflicts.
      playlistsColumns.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
      // The default is the SQL text of the DEFAULT clause, quotes included: "'[]'" matches DEFAULT
      // '[]' in createAllTables(), and source, a TEXT column, has its default written as "'0'"
      // with quotes for the same reason.
      playlistsColumns.put("pinned_groups", new TableInfo.Column("pinned_groups", "TEXT", true, 0, "'[]'", 1));
      playlistsColumns.put("hidden_groups", new TableInfo.Column("hidden_groups", "TEXT", true, 0, "'[]'", 1));
      playlistsColumns.put("adult_categories", new TableInfo.Column("adult_categories", "TEXT", true, 0, "'[]'", 1));
      playlistsColumns.put("source", new TableInfo.Column("source", "TEXT", true, 0, "'0'", 1));
      // user_agent is declared DEFAULT NULL, which appears here as the string "NULL"; a column
      // with no DEFAULT clause at all passes Java null instead, as cover does in streams.
      playlistsColumns.put("user_agent", new TableInfo.Column("user_agent", "TEXT", false, 0, "NULL", 1));
      playlistsColumns.put("epg_urls", new TableInfo.Column("epg_urls", "TEXT", true, 0, "'[]'", 1));
      playlistsColumns.put("auto_refresh_programmes", new TableInfo.Column("auto_refresh_programmes", "INTEGER", true, 0, "0", 1));
      playlistsColumns.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, "0", 1));
      // auto_refresh_interval defaults to the text 'off', quoted as in the DDL; changing a DEFAULT
      // in only one of the two places makes the expected and found descriptions disagree.
      playlistsColumns.put("auto_refresh_interval", new TableInfo.Column("auto_refresh_interval", "TEXT", true, 0, "'off'", 1));
      playlistsColumns.put("last_refreshed", new TableInfo.Column("last_refreshed", "INTEGER", true, 0, "0", 1));
      playlistsColumns.put("cached_channel_count", new TableInfo.Column("cached_channel_count", "INTEGER", true, 0, "0", 1));
      playlistsColumns.put("cached_movie_count", new TableInfo.Column("cached_movie_count", "INTEGER", true, 0, "0", 1));
      playlistsColumns.put("cached_series_count", new TableInfo.Column("cached_series_count", "INTEGER", true, 0, "0", 1));
      playlistsColumns.put("prev_channel_count", new TableInfo.Column("prev_channel_count", "INTEGER", true, 0, "0", 1));
      playlistsColumns.put("prev_movie_count", new TableInfo.Column("prev_movie_count", "INTEGER", true, 0, "0", 1));
      playlistsColumns.put("prev_series_count", new TableInfo.Column("prev_series_count", "INTEGER", true, 0, "0", 1));
      playlistsColumns.put("stats_updated_at", new TableInfo.Column("stats_updated_at", "INTEGER", true, 0, "0", 1));
      // playlists has no foreign keys and no CREATE INDEX statement in createAllTables(), so both
      // expected sets are left empty.
      Set playlistsForeignKeys = new LinkedHashSet();
      Set playlistsIndices = new LinkedHashSet();
      TableInfo playlistsExpected = new TableInfo("playlists", playlistsColumns, playlistsForeignKeys, playlistsIndices);
      // TableInfo.read() builds the same kind of description from the live connection, so the
      // check compares two structural descriptions and reads no row data.
      TableInfo playlistsFound = TableInfo.read(db, "playlists");
      if (!playlistsExpected.equals(playlistsFound)) {
         // A mismatch returns at once, so later tables are never read; the message names the table
         // and its model class and prints both descriptions, which shows exactly which column,
         // default, key or index differs.
         return new RoomOpenDelegate.ValidationResult(
            false,
            "playlists(com.m3u.data.database.model.Playlist).\n Expected:\n" + playlistsExpected + "\n Found:\n" + playlistsFound
         );
      } else {
         // Each else branch nests the next table's check, so tables are validated one at a time in
         // the order createAllTables() creates them, and only the first difference found is
         // reported.
         Map streamsColumns = new LinkedHashMap();
         streamsColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
         streamsColumns.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
         streamsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
         // cover is nullable with no DEFAULT clause, so its default is null, whereas license_type
         // below is declared DEFAULT NULL and passes the string "NULL"; swapping the two spellings
         // breaks the match.
         streamsColumns.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
         streamsColumns.put("playlist_url", new TableInfo.Column("playlist_url", "TEXT", true, 0, null, 1));
         streamsColumns.put("license_type", new TableInfo.Column("license_type", "TEXT", false, 0, "NULL", 1));
         streamsColumns.put("license_key", new TableInfo.Column("license_key", "TEXT", false, 0, "NULL", 1));
         // id has NOT NULL and primary key position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT
         // NOT NULL; AUTOINCREMENT has no counterpart in the column description.
         streamsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
         // favourite is NOT NULL with a null default, matching DDL that gives it no DEFAULT, while
         // hidden and seen on the next lines expect "0".
         streamsColumns.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, 1));
         streamsColumns.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, "0", 1));
         streamsColumns.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, "0", 1));
         streamsColumns.put("relation_id", new TableInfo.Column("relation_id", "TEXT", false, 0, "NULL", 1));
         // The default "'UNKNOWN'" keeps its single quotes, as in DEFAULT 'UNKNOWN' in the DDL.
         streamsColumns.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, "'UNKNOWN'", 1));
         streamsColumns.put("series_key", new TableInfo.Column("series_key", "TEXT", false, 0, "NULL", 1));
         streamsColumns.put("title_norm", new TableInfo.Column("title_norm", "TEXT", false, 0, "NULL", 1));
         // xtream_rating is REAL and xtream_year INTEGER, both nullable with DEFAULT NULL;
         // changing a column's type in the DDL needs the same change here.
         streamsColumns.put("xtream_rating", new TableInfo.Column("xtream_rating", "REAL", false, 0, "NULL", 1));
         streamsColumns.put("xtream_year", new TableInfo.Column("xtream_year", "INTEGER", false, 0, "NULL", 1));
         streamsColumns.put("xtream_backdrop", new TableInfo.Column("xtream_backdrop", "TEXT", false, 0, "NULL", 1));
         // streams declares no foreign keys, so the expected set stays empty; its link to
         // playlists is only the playlist_url text.
         Set streamsForeignKeys = new LinkedHashSet();
         Set streamsIndices = new LinkedHashSet();
         // The column list and the order list must be the same length. Each column has one "ASC"
         // entry, matching the index definitions in createAllTables(), which use the default ascending order.
         streamsIndices.add(new TableInfo.Index("index_streams_title", false, Collections.singletonList("title"), Collections.singletonList("ASC")));
         streamsIndices.add(
            new TableInfo.Index(
               "index_streams_playlist_url_group",
               false,
               Arrays.asList(new String[]{"playlist_url", "group"}),
               Arrays.asList(new String[]{"ASC", "ASC"})
            )
         );
         streamsIndices.add(
            new TableInfo.Index(
               "index_streams_playlist_url_content_type_group",
               false,
               Arrays.asList(new String[]{"playlist_url", "content_type", "group"}),
               Arrays.asList(new String[]{"ASC", "ASC", "ASC"})
            )
         );
         streamsIndices.add(
            new TableInfo.Index(
               "index_streams_playlist_url_series_key",
               false,
               Arrays.asList(new String[]{"playlist_url", "series_key"}),
               Arrays.asList(new String[]{"ASC", "ASC"})
            )
         );
         streamsIndices.add(
            new TableInfo.Index(
               "index_streams_playlist_url_id",
               false,
               Arrays.asList(new String[]{"playlist_url", "id"}),
               Arrays.asList(new String[]{"ASC", "ASC"})
            )
         );
         streamsIndices.add(new TableInfo.Index("index_streams_content_type", false, Collections.singletonList("content_type"), Collections.singletonList("ASC")));
         streamsIndices.add(new TableInfo.Index("index_streams_series_key", false, Collections.singletonList("series_key"), Collections.singletonList("ASC")));
         streamsIndices.add(new TableInfo.Index("index_streams_relation_id", false, Collections.singletonList("relation_id"), Collections.singletonList("ASC")));
         streamsIndices.add(new TableInfo.Index("index_streams_hidden", false, Collections.singletonList("hidden"), Collections.singletonList("ASC")));
         streamsIndices.add(
            new TableInfo.Index(
               "index_streams_content_type_hidden",
               false,
               Arrays.asList(new String[]{"content_type", "hidden"}),
               Arrays.asList(new String[]{"ASC", "ASC"})
            )
         );
         streamsIndices.add(
            new TableInfo.Index("index_streams_hidden_id", false, Arrays.asList(new String[]{"hidden", "id"}), Arrays.asList(new String[]{"ASC", "ASC"}))
         );
         streamsIndices.add(new TableInfo.Index("index_streams_playlist_url", false, Collections.singletonList("playlist_url"), Collections.singletonList("ASC")));
         streamsIndices.add(new TableInfo.Index("index_streams_favourite", false, Collections.singletonList("favourite"), Collections.singletonList("ASC")));
         TableInfo streamsExpected = new TableInfo("streams", streamsColumns, streamsForeignKeys, streamsIndices);
         TableInfo streamsFound = TableInfo.read(db, "streams");
         if (!streamsExpected.equals(streamsFound)) {
            return new RoomOpenDelegate.ValidationResult(
               false, "streams(com.m3u.data.database.model.Channel).\n Expected:\n" + streamsExpected + "\n Found:\n" + streamsFound
            );
         } else {
            // programmes expects no defaults on any column, and icon is its only nullable one, so
            // title, description and categories must each be supplied on insert.
            Map programmesColumns = new LinkedHashMap();
            programmesColumns.put("relation_id", new TableInfo.Column("relation_id", "TEXT", true, 0, null, 1));
            programmesColumns.put("epg_url", new TableInfo.Column("epg_url", "TEXT", true, 0, null, 1));
            programmesColumns.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
            programmesColumns.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
            programmesColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            programmesColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
            programmesColumns.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
            programmesColumns.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, 1));
            // id is listed last yet has primary key position 1, since it is the only key column.
            programmesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            Set programmesForeignKeys = new LinkedHashSet();
            Set programmesIndices = new LinkedHashSet();
            // Four non-unique indices are expected, matching the four CREATE INDEX statements on
            // programmes in createAllTables(), each with one ASC entry per column.
            programmesIndices.add(new TableInfo.Index("index_programmes_epg_url", false, Collections.singletonList("epg_url"), Collections.singletonList("ASC")));
            programmesIndices.add(
               new TableInfo.Index(
                  "index_programmes_epg_url_relation_id_start_end",
                  false,
                  Arrays.asList(new String[]{"epg_url", "relation_id", "start", "end"}),
                  Arrays.asList(new String[]{"ASC", "ASC", "ASC", "ASC"})
               )
            );
            programmesIndices.add(new TableInfo.Index("index_programmes_end", false, Collections.singletonList("end"), Collections.singletonList("ASC")));
            programmesIndices.add(new TableInfo.Index("index_programmes_start", false, Collections.singletonList("start"), Collections.singletonList("ASC")));
            TableInfo programmesExpected = new TableInfo("programmes", programmesColumns, programmesForeignKeys, programmesIndices);
            TableInfo programmesFound = TableInfo.read(db, "programmes");
            if (!programmesExpected.equals(programmesFound)) {
               return new RoomOpenDelegate.ValidationResult(
                  false, "programmes(com.m3u.data.database.model.Programme).\n Expected:\n" + programmesExpected + "\n Found:\n" + programmesFound
               );
            } else {
               Map episodesColumns = new LinkedHashMap();
               episodesColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
               episodesColumns.put("series_id", new TableInfo.Column("series_id", "INTEGER", true, 0, null, 1));
               episodesColumns.put("season", new TableInfo.Column("season", "TEXT", true, 0, null, 1));
               episodesColumns.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
               episodesColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
               // id is NOT NULL with primary key position 1, matching PRIMARY KEY(`id`) written as
               // a table constraint; episodes expects no indices, as createAllTables() creates
               // none for it.
               episodesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               Set episodesForeignKeys = new LinkedHashSet();
               Set episodesIndices = new LinkedHashSet();
               TableInfo episodesExpected = new TableInfo("episodes", episodesColumns, episodesForeignKeys, episodesIndices);
               TableInfo episodesFound = TableInfo.read(db, "episodes");
               if (!episodesExpected.equals(episodesFound)) {
                  return new RoomOpenDelegate.ValidationResult(
                     false, "episodes(com.m3u.data.database.model.Episode).\n Expected:\n" + episodesExpected + "\n Found:\n" + episodesFound
                  );
               } else {
                  Map profilesColumns = new LinkedHashMap();
                  profilesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                  profilesColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                  profilesColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                  profilesColumns.put("avatar_id", new TableInfo.Column("avatar_id", "INTEGER", true, 0, null, 1));
                  profilesColumns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                  profilesColumns.put("last_used", new TableInfo.Column("last_used", "INTEGER", true, 0, null, 1));
                  // pin and the two preferred language columns are the only nullable ones in
                  // profiles; every other column is NOT NULL.
                  profilesColumns.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, 1));
                  profilesColumns.put("require_pin_for_adult", new TableInfo.Column("require_pin_for_adult", "INTEGER", true, 0, null, 1));
                  profilesColumns.put("preferred_audio_language", new TableInfo.Column("preferred_audio_language", "TEXT", false, 0, null, 1));
                  profilesColumns.put("preferred_subtitle_language", new TableInfo.Column("preferred_subtitle_language", "TEXT", false, 0, null, 1));
                  profilesColumns.put("prefer_dubbed_over_subbed", new TableInfo.Column("prefer_dubbed_over_subbed", "INTEGER", true, 0, null, 1));
                  // filter_adult_content and live_tv_preview expect "1" and subtitle_size "22" as
                  // defaults; these strings must equal the DEFAULT values in the profiles DDL.
                  profilesColumns.put("filter_adult_content", new TableInfo.Column("filter_adult_content", "INTEGER", true, 0, "1", 1));
                  profilesColumns.put("subtitle_size", new TableInfo.Column("subtitle_size", "INTEGER", true, 0, "22", 1));
                  profilesColumns.put("live_tv_preview", new TableInfo.Column("live_tv_preview", "INTEGER", true, 0, "1", 1));
                  Set profilesForeignKeys = new LinkedHashSet();
                  Set profilesIndices = new LinkedHashSet();
                  TableInfo profilesExpected = new TableInfo("profiles", profilesColumns, profilesForeignKeys, profilesIndices);
                  TableInfo profilesFound = TableInfo.read(db, "profiles");
                  if (!profilesExpected.equals(profilesFound)) {
                     return new RoomOpenDelegate.ValidationResult(
                        false, "profiles(com.m3u.data.database.model.Profile).\n Expected:\n" + profilesExpected + "\n Found:\n" + profilesFound
                     );
                  } else {
                     Map categoryPrefsColumns = new LinkedHashMap();
                     // Positions 1 and 2 encode PRIMARY KEY(`profile_id`, `category`): profile_id
                     // first, category second; swapping them describes a different key and fails
                     // the match.
                     categoryPrefsColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 1, null, 1));
                     categoryPrefsColumns.put("category", new TableInfo.Column("category", "TEXT", true, 2, null, 1));
                     categoryPrefsColumns.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, 1));
                     Set categoryPrefsForeignKeys = new LinkedHashSet();
                     // ForeignKey arguments are the parent table, the ON DELETE action, the ON
                     // UPDATE action, then the child and parent columns. The DDL writes ON UPDATE
                     // before ON DELETE, but CASCADE comes first here because it is the delete
                     // action.
                     categoryPrefsForeignKeys.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", Collections.singletonList("profile_id"), Collections.singletonList("id")));
                     Set categoryPrefsIndices = new LinkedHashSet();
                     TableInfo categoryPrefsExpected = new TableInfo(
                        "profile_category_preferences", categoryPrefsColumns, categoryPrefsForeignKeys, categoryPrefsIndices
                     );
                     TableInfo categoryPrefsFound = TableInfo.read(db, "profile_category_preferences");
                     if (!categoryPrefsExpected.equals(categoryPrefsFound)) {
                        return new RoomOpenDelegate.ValidationResult(
                           false,
                           "profile_category_preferences(com.m3u.data.database.model.ProfileCategoryPreference).\n Expected:\n" + categoryPrefsExpected + "\n Found:\n" + categoryPrefsFound
                        );
                     } else {
                        Map channelDataColumns = new LinkedHashMap();
                        channelDataColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 1, null, 1));
                        channelDataColumns.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 2, null, 1));
                        channelDataColumns.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, "0", 1));
                        channelDataColumns.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, "0", 1));
                        channelDataColumns.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, "0", 1));
                        channelDataColumns.put("user_rating", new TableInfo.Column("user_rating", "INTEGER", true, 0, "0", 1));
                        Set channelDataForeignKeys = new LinkedHashSet();
                        // Two foreign keys are expected, to profiles and to streams, both
                        // cascading on delete; set equality ignores the order in which they are
                        // added.
                        channelDataForeignKeys.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", Collections.singletonList("profile_id"), Collections.singletonList("id")));
                        channelDataForeignKeys.add(new TableInfo.ForeignKey("streams", "CASCADE", "NO ACTION", Collections.singletonList("channel_id"), Collections.singletonList("id")));
                        Set channelDataIndices = new LinkedHashSet();
                        // Three single-column indices are expected, none unique, matching the
                        // three CREATE INDEX statements for profile_channel_data.
                        channelDataIndices.add(new TableInfo.Index("index_profile_channel_data_profile_id", false, Collections.singletonList("profile_id"), Collections.singletonList("ASC")));
                        channelDataIndices.add(new TableInfo.Index("index_profile_channel_data_channel_id", false, Collections.singletonList("channel_id"), Collections.singletonList("ASC")));
                        channelDataIndices.add(new TableInfo.Index("index_profile_channel_data_seen", false, Collections.singletonList("seen"), Collections.singletonList("ASC")));
                        TableInfo channelDataExpected = new TableInfo(
                           "profile_channel_data", channelDataColumns, channelDataForeignKeys, channelDataIndices
                        );
                        TableInfo channelDataFound = TableInfo.read(db, "profile_channel_data");
                        if (!channelDataExpected.equals(channelDataFound)) {
                           return new RoomOpenDelegate.ValidationResult(
                              false,
                              "profile_channel_data(com.m3u.data.database.model.ProfileChannelData).\n Expected:\n" + channelDataExpected + "\n Found:\n" + channelDataFound
                           );
                        } else {
                           Map homeSectionsColumns = new LinkedHashMap();
                           homeSectionsColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 1, null, 1));
                           homeSectionsColumns.put("section_type", new TableInfo.Column("section_type", "TEXT", true, 2, null, 1));
                           // section_id takes position 3, completing the key in the order
                           // profile_id, section_type, section_id; title below is the only
                           // nullable column here.
                           homeSectionsColumns.put("section_id", new TableInfo.Column("section_id", "TEXT", true, 3, null, 1));
                           homeSectionsColumns.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                           homeSectionsColumns.put("is_visible", new TableInfo.Column("is_visible", "INTEGER", true, 0, null, 1));
                           homeSectionsColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                           Set homeSectionsForeignKeys = new LinkedHashSet();
                           homeSectionsForeignKeys.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", Collections.singletonList("profile_id"), Collections.singletonList("id")));
                           Set homeSectionsIndices = new LinkedHashSet();
                           homeSectionsIndices.add(
                              new TableInfo.Index(
                                 "index_profile_home_section_preferences_profile_id_position",
                                 false,
                                 Arrays.asList(new String[]{"profile_id", "position"}),
                                 Arrays.asList(new String[]{"ASC", "ASC"})
                              )
                           );
                           homeSectionsIndices.add(
                              new TableInfo.Index(
                                 "index_profile_home_section_preferences_profile_id_is_visible",
                                 false,
                                 Arrays.asList(new String[]{"profile_id", "is_visible"}),
                                 Arrays.asList(new String[]{"ASC", "ASC"})
                              )
                           );
                           TableInfo homeSectionsExpected = new TableInfo(
                              "profile_home_section_preferences", homeSectionsColumns, homeSectionsForeignKeys, homeSectionsIndices
                           );
                           TableInfo homeSectionsFound = TableInfo.read(db, "profile_home_section_preferences");
                           if (!homeSectionsExpected.equals(homeSectionsFound)) {
                              return new RoomOpenDelegate.ValidationResult(
                                 false,
                                 "profile_home_section_preferences(com.m3u.data.database.model.ProfileHomeSectionPreference).\n Expected:\n" + homeSectionsExpected + "\n Found:\n" + homeSectionsFound
                              );
                           } else {
                              Map tmdbCacheColumns = new LinkedHashMap();
                              tmdbCacheColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                              // channel_id has position 0 and is not part of the primary key; its
                              // one-row-per-value rule comes only from the unique index checked
                              // below.
                              tmdbCacheColumns.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, 1));
                              tmdbCacheColumns.put("tmdb_id", new TableInfo.Column("tmdb_id", "INTEGER", true, 0, null, 1));
                              tmdbCacheColumns.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
                              tmdbCacheColumns.put("response_json", new TableInfo.Column("response_json", "TEXT", true, 0, null, 1));
                              tmdbCacheColumns.put("poster_url", new TableInfo.Column("poster_url", "TEXT", false, 0, null, 1));
                              tmdbCacheColumns.put("backdrop_url", new TableInfo.Column("backdrop_url", "TEXT", false, 0, null, 1));
                              // vote_average is REAL NOT NULL with no default, so no row can be
                              // stored without a value there.
                              tmdbCacheColumns.put("vote_average", new TableInfo.Column("vote_average", "REAL", true, 0, null, 1));
                              tmdbCacheColumns.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, 1));
                              tmdbCacheColumns.put("genres", new TableInfo.Column("genres", "TEXT", true, 0, null, 1));
                              tmdbCacheColumns.put("overview", new TableInfo.Column("overview", "TEXT", false, 0, null, 1));
                              tmdbCacheColumns.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, 1));
                              tmdbCacheColumns.put("fetch_priority", new TableInfo.Column("fetch_priority", "INTEGER", true, 0, null, 1));
                              Set tmdbCacheForeignKeys = new LinkedHashSet();
                              Set tmdbCacheIndices = new LinkedHashSet();
                              // true marks a unique index and must match the CREATE UNIQUE INDEX
                              // in createAllTables(); the other indices on this table pass false.
                              tmdbCacheIndices.add(new TableInfo.Index("index_tmdb_cache_channel_id", true, Collections.singletonList("channel_id"), Collections.singletonList("ASC")));
                              tmdbCacheIndices.add(new TableInfo.Index("index_tmdb_cache_tmdb_id", false, Collections.singletonList("tmdb_id"), Collections.singletonList("ASC")));
                              tmdbCacheIndices.add(
                                 new TableInfo.Index("index_tmdb_cache_last_updated", false, Collections.singletonList("last_updated"), Collections.singletonList("ASC"))
                              );
                              TableInfo tmdbCacheExpected = new TableInfo("tmdb_cache", tmdbCacheColumns, tmdbCacheForeignKeys, tmdbCacheIndices);
                              TableInfo tmdbCacheFound = TableInfo.read(db, "tmdb_cache");
                              if (!tmdbCacheExpected.equals(tmdbCacheFound)) {
                                 return new RoomOpenDelegate.ValidationResult(
                                    false,
                                    "tmdb_cache(com.m3u.data.database.model.TmdbCache).\n Expected:\n" + tmdbCacheExpected + "\n Found:\n" + tmdbCacheFound
                                 );
                              } else {
                                 Map favoritesColumns = new LinkedHashMap();
                                 favoritesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                 favoritesColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
                                 favoritesColumns.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
                                 favoritesColumns.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0, null, 1));
                                 favoritesColumns.put("added_at", new TableInfo.Column("added_at", "INTEGER", true, 0, null, 1));
                                 favoritesColumns.put("user_rating", new TableInfo.Column("user_rating", "INTEGER", false, 0, null, 1));
                                 Set favoritesForeignKeys = new LinkedHashSet();
                                 Set favoritesIndices = new LinkedHashSet();
                                 // The unique flag is true for this three-column index, matching
                                 // CREATE UNIQUE INDEX on favorites; false would describe a
                                 // different index and fail.
                                 favoritesIndices.add(
                                    new TableInfo.Index(
                                       "index_favorites_profile_id_content_type_content_id",
                                       true,
                                       Arrays.asList(new String[]{"profile_id", "content_type", "content_id"}),
                                       Arrays.asList(new String[]{"ASC", "ASC", "ASC"})
                                    )
                                 );
                                 TableInfo favoritesExpected = new TableInfo("favorites", favoritesColumns, favoritesForeignKeys, favoritesIndices);
                                 TableInfo favoritesFound = TableInfo.read(db, "favorites");
                                 if (!favoritesExpected.equals(favoritesFound)) {
                                    return new RoomOpenDelegate.ValidationResult(
                                       false,
                                       "favorites(com.m3u.data.database.model.Favorite).\n Expected:\n" + favoritesExpected + "\n Found:\n" + favoritesFound
                                    );
                                 } else {
                                    Map watchHistoryColumns = new LinkedHashMap();
                                    watchHistoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                    watchHistoryColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
                                    watchHistoryColumns.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, 1));
                                    watchHistoryColumns.put("watched_at", new TableInfo.Column("watched_at", "INTEGER", true, 0, null, 1));
                                    watchHistoryColumns.put("progress_ms", new TableInfo.Column("progress_ms", "INTEGER", true, 0, null, 1));
                                    watchHistoryColumns.put("duration_ms", new TableInfo.Column("duration_ms", "INTEGER", true, 0, null, 1));
                                    watchHistoryColumns.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
                                    Set watchHistoryForeignKeys = new LinkedHashSet();
                                    Set watchHistoryIndices = new LinkedHashSet();
                                    // Expected as unique over (profile_id, channel_id) in that
                                    // column order, with one ASC entry per column.
                                    watchHistoryIndices.add(
                                       new TableInfo.Index(
                                          "index_watch_history_profile_id_channel_id",
                                          true,
                                          Arrays.asList(new String[]{"profile_id", "channel_id"}),
                                          Arrays.asList(new String[]{"ASC", "ASC"})
                                       )
                                    );
                                    TableInfo watchHistoryExpected = new TableInfo(
                                       "watch_history", watchHistoryColumns, watchHistoryForeignKeys, watchHistoryIndices
                                    );
                                    TableInfo watchHistoryFound = TableInfo.read(db, "watch_history");
                                    if (!watchHistoryExpected.equals(watchHistoryFound)) {
                                       return new RoomOpenDelegate.ValidationResult(
                                          false,
                                          "watch_history(com.m3u.data.database.model.WatchHistory).\n Expected:\n" + watchHistoryExpected + "\n Found:\n" + watchHistoryFound
                                       );
                                    } else {
                                       Map pinnedChannelsColumns = new LinkedHashMap();
                                       pinnedChannelsColumns.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
                                       pinnedChannelsColumns.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 2, null, 1));
                                       // order is a plain map key here; the backquotes the DDL
                                       // needs around it play no part in the description.
                                       pinnedChannelsColumns.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                                       pinnedChannelsColumns.put("pinnedAt", new TableInfo.Column("pinnedAt", "INTEGER", true, 0, null, 1));
                                       Set pinnedChannelsForeignKeys = new LinkedHashSet();
                                       // The child column is profileId in camelCase while the
                                       // parent column is id in profiles; both names are given
                                       // exactly as declared in the DDL.
                                       pinnedChannelsForeignKeys.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", Collections.singletonList("profileId"), Collections.singletonList("id")));
                                       Set pinnedChannelsIndices = new LinkedHashSet();
                                       pinnedChannelsIndices.add(new TableInfo.Index("index_pinned_channels_profileId", false, Collections.singletonList("profileId"), Collections.singletonList("ASC")));
                                       TableInfo pinnedChannelsExpected = new TableInfo(
                                          "pinned_channels", pinnedChannelsColumns, pinnedChannelsForeignKeys, pinnedChannelsIndices
                                       );
                                       TableInfo pinnedChannelsFound = TableInfo.read(db, "pinned_channels");
                                       if (!pinnedChannelsExpected.equals(pinnedChannelsFound)) {
                                          return new RoomOpenDelegate.ValidationResult(
                                             false,
                                             "pinned_channels(com.m3u.data.database.model.PinnedChannel).\n Expected:\n" + pinnedChannelsExpected + "\n Found:\n" + pinnedChannelsFound
                                          );
                                       } else {
                                          // movie_list mirrors pinned_channels without the order
                                          // and pinnedAt columns: a two-part key, one cascading
                                          // foreign key to profiles and one index on profileId.
                                          Map movieListColumns = new LinkedHashMap();
                                          movieListColumns.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
                                          movieListColumns.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 2, null, 1));
                                          movieListColumns.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 0, null, 1));
                                          Set movieListForeignKeys = new LinkedHashSet();
                                          movieListForeignKeys.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", Collections.singletonList("profileId"), Collections.singletonList("id")));
                                          Set movieListIndices = new LinkedHashSet();
                                          movieListIndices.add(new TableInfo.Index("index_movie_list_profileId", false, Collections.singletonList("profileId"), Collections.singletonList("ASC")));
                                          TableInfo movieListExpected = new TableInfo("movie_list", movieListColumns, movieListForeignKeys, movieListIndices);
                                          TableInfo movieListFound = TableInfo.read(db, "movie_list");
                                          if (!movieListExpected.equals(movieListFound)) {
                                             return new RoomOpenDelegate.ValidationResult(
                                                false,
                                                "movie_list(com.m3u.data.database.model.MovieList).\n Expected:\n" + movieListExpected + "\n Found:\n" + movieListFound
                                             );
                                          } else {
                                             Map downloadsColumns = new LinkedHashMap();
                                             downloadsColumns.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
                                             downloadsColumns.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 2, null, 1));
                                             downloadsColumns.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", true, 0, null, 1));
                                             downloadsColumns.put("sizeBytes", new TableInfo.Column("sizeBytes", "INTEGER", true, 0, null, 1));
                                             // progress is REAL NOT NULL, so fractional values are
                                             // stored as floating point; downloads expects an
                                             // empty foreign key set but still lists its profileId
                                             // index.
                                             downloadsColumns.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
                                             downloadsColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                                             downloadsColumns.put("downloadedAt", new TableInfo.Column("downloadedAt", "INTEGER", true, 0, null, 1));
                                             downloadsColumns.put("lastPlayedAt", new TableInfo.Column("lastPlayedAt", "INTEGER", false, 0, null, 1));
                                             Set downloadsForeignKeys = new LinkedHashSet();
                                             Set downloadsIndices = new LinkedHashSet();
                                             downloadsIndices.add(new TableInfo.Index("index_downloads_profileId", false, Collections.singletonList("profileId"), Collections.singletonList("ASC")));
                                             TableInfo downloadsExpected = new TableInfo("downloads", downloadsColumns, downloadsForeignKeys, downloadsIndices);
                                             TableInfo downloadsFound = TableInfo.read(db, "downloads");
                                             if (!downloadsExpected.equals(downloadsFound)) {
                                                return new RoomOpenDelegate.ValidationResult(
                                                   false,
                                                   "downloads(com.m3u.data.database.model.Download).\n Expected:\n" + downloadsExpected + "\n Found:\n" + downloadsFound
                                                );
                                             } else {
                                                Map continueWatchingColumns = new LinkedHashMap();
                                                continueWatchingColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                                continueWatchingColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
                                                continueWatchingColumns.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
                                                continueWatchingColumns.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 0, null, 1));
                                                // series_relation_id and the six current_* and
                                                // next_* columns are nullable with no default,
                                                // matching their bare declarations in the DDL.
                                                continueWatchingColumns.put("series_relation_id", new TableInfo.Column("series_relation_id", "TEXT", false, 0, null, 1));
                                                continueWatchingColumns.put("current_episode_id", new TableInfo.Column("current_episode_id", "INTEGER", false, 0, null, 1));
                                                continueWatchingColumns.put("current_season", new TableInfo.Column("current_season", "INTEGER", false, 0, null, 1));
                                                continueWatchingColumns.put("current_episode", new TableInfo.Column("current_episode", "INTEGER", false, 0, null, 1));
                                                continueWatchingColumns.put("next_episode_id", new TableInfo.Column("next_episode_id", "INTEGER", false, 0, null, 1));
                                                continueWatchingColumns.put("next_season", new TableInfo.Column("next_season", "INTEGER", false, 0, null, 1));
                                                continueWatchingColumns.put("next_episode", new TableInfo.Column("next_episode", "INTEGER", false, 0, null, 1));
                                                continueWatchingColumns.put("progress_ms", new TableInfo.Column("progress_ms", "INTEGER", true, 0, null, 1));
                                                continueWatchingColumns.put("duration_ms", new TableInfo.Column("duration_ms", "INTEGER", true, 0, null, 1));
                                                continueWatchingColumns.put("progress_percent", new TableInfo.Column("progress_percent", "REAL", true, 0, null, 1));
                                                continueWatchingColumns.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
                                                continueWatchingColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                                                continueWatchingColumns.put("poster_url", new TableInfo.Column("poster_url", "TEXT", false, 0, null, 1));
                                                continueWatchingColumns.put("backdrop_url", new TableInfo.Column("backdrop_url", "TEXT", false, 0, null, 1));
                                                continueWatchingColumns.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                                                continueWatchingColumns.put("last_watched_at", new TableInfo.Column("last_watched_at", "INTEGER", true, 0, null, 1));
                                                Set continueWatchingForeignKeys = new LinkedHashSet();
                                                // Both cascading foreign keys are expected, to
                                                // profiles through profile_id and to streams through
                                                // stream_id.
                                                continueWatchingForeignKeys.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", Collections.singletonList("profile_id"), Collections.singletonList("id")));
                                                continueWatchingForeignKeys.add(new TableInfo.ForeignKey("streams", "CASCADE", "NO ACTION", Collections.singletonList("stream_id"), Collections.singletonList("id")));
                                                Set continueWatchingIndices = new LinkedHashSet();
                                                // Four non-unique indices are expected, matching the
                                                // four CREATE INDEX statements on
                                                // continue_watching_summary in createAllTables().
                                                continueWatchingIndices.add(
                                                   new TableInfo.Index(
                                                      "index_continue_watching_summary_profile_id_completed_updated_at",
                                                      false,
                                                      Arrays.asList(new String[]{"profile_id", "completed", "updated_at"}),
                                                      Arrays.asList(new String[]{"ASC", "ASC", "ASC"})
                                                   )
                                                );
                                                continueWatchingIndices.add(
                                                   new TableInfo.Index(
                                                      "index_continue_watching_summary_profile_id_updated_at",
                                                      false,
                                                      Arrays.asList(new String[]{"profile_id", "updated_at"}),
                                                      Arrays.asList(new String[]{"ASC", "ASC"})
                                                   )
                                                );
                                                continueWatchingIndices.add(
                                                   new TableInfo.Index(
                                                      "index_continue_watching_summary_stream_id_profile_id",
                                                      false,
                                                      Arrays.asList(new String[]{"stream_id", "profile_id"}),
                                                      Arrays.asList(new String[]{"ASC", "ASC"})
                                                   )
                                                );
                                                continueWatchingIndices.add(
                                                   new TableInfo.Index(
                                                      "index_continue_watching_summary_series_relation_id_profile_id",
                                                      false,
                                                      Arrays.asList(new String[]{"series_relation_id", "profile_id"}),
                                                      Arrays.asList(new String[]{"ASC", "ASC"})
                                                   )
                                                );
                                                TableInfo continueWatchingExpected = new TableInfo(
                                                   "continue_watching_summary", continueWatchingColumns, continueWatchingForeignKeys, continueWatchingIndices
                                                );
                                                TableInfo continueWatchingFound = TableInfo.read(db, "continue_watching_summary");
                                                if (!continueWatchingExpected.equals(continueWatchingFound)) {
                                                   return new RoomOpenDelegate.ValidationResult(
                                                      false,
                                                      "continue_watching_summary(com.m3u.data.database.model.ContinueWatchingSummary).\n Expected:\n" + continueWatchingExpected + "\n Found:\n" + continueWatchingFound
                                                   );
                                                } else {
                                                   Map followedSeriesColumns = new LinkedHashMap();
                                                   followedSeriesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                                   followedSeriesColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
                                                   followedSeriesColumns.put("series_relation_id", new TableInfo.Column("series_relation_id", "TEXT", true, 0, null, 1));
                                                   followedSeriesColumns.put("series_stream_id", new TableInfo.Column("series_stream_id", "INTEGER", true, 0, null, 1));
                                                   followedSeriesColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                                                   followedSeriesColumns.put("poster_url", new TableInfo.Column("poster_url", "TEXT", false, 0, null, 1));
                                                   followedSeriesColumns.put("added_at", new TableInfo.Column("added_at", "INTEGER", true, 0, null, 1));
                                                   followedSeriesColumns.put("last_episode_id", new TableInfo.Column("last_episode_id", "INTEGER", false, 0, null, 1));
                                                   followedSeriesColumns.put("next_episode_id", new TableInfo.Column("next_episode_id", "INTEGER", false, 0, null, 1));
                                                   // new_episodes_count is NOT NULL with no default, so
                                                   // inserts must always give a count.
                                                   followedSeriesColumns.put("new_episodes_count", new TableInfo.Column("new_episodes_count", "INTEGER", true, 0, null, 1));
                                                   Set followedSeriesForeignKeys = new LinkedHashSet();
                                                   followedSeriesForeignKeys.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", Collections.singletonList("profile_id"), Collections.singletonList("id")));
                                                   Set followedSeriesIndices = new LinkedHashSet();
                                                   followedSeriesIndices.add(
                                                      new TableInfo.Index(
                                                         "index_followed_series_profile_id_added_at",
                                                         false,
                                                         Arrays.asList(new String[]{"profile_id", "added_at"}),
                                                         Arrays.asList(new String[]{"ASC", "ASC"})
                                                      )
                                                   );
                                                   // Of the two followed_series indices only this one
                                                   // is unique; its flag must stay true to match CREATE
                                                   // UNIQUE INDEX.
                                                   followedSeriesIndices.add(
                                                      new TableInfo.Index(
                                                         "index_followed_series_profile_id_series_relation_id",
                                                         true,
                                                         Arrays.asList(new String[]{"profile_id", "series_relation_id"}),
                                                         Arrays.asList(new String[]{"ASC", "ASC"})
                                                      )
                                                   );
                                                   TableInfo followedSeriesExpected = new TableInfo(
                                                      "followed_series", followedSeriesColumns, followedSeriesForeignKeys, followedSeriesIndices
                                                   );
                                                   TableInfo followedSeriesFound = TableInfo.read(db, "followed_series");
                                                   if (!followedSeriesExpected.equals(followedSeriesFound)) {
                                                      return new RoomOpenDelegate.ValidationResult(
                                                         false,
                                                         "followed_series(com.m3u.data.database.model.FollowedSeries).\n Expected:\n" + followedSeriesExpected + "\n Found:\n" + followedSeriesFound
                                                      );
                                                   } else {
                                                      Map recentLiveColumns = new LinkedHashMap();
                                                      recentLiveColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                                      recentLiveColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
                                                      recentLiveColumns.put("stream_id", new TableInfo.Column("stream_id", "INTEGER", true, 0, null, 1));
                                                      recentLiveColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                                                      recentLiveColumns.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, 1));
                                                      recentLiveColumns.put("last_watched_at", new TableInfo.Column("last_watched_at", "INTEGER", true, 0, null, 1));
                                                      Set recentLiveForeignKeys = new LinkedHashSet();
                                                      recentLiveForeignKeys.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", Collections.singletonList("profile_id"), Collections.singletonList("id")));
                                                      recentLiveForeignKeys.add(new TableInfo.ForeignKey("streams", "CASCADE", "NO ACTION", Collections.singletonList("stream_id"), Collections.singletonList("id")));
                                                      Set recentLiveIndices = new LinkedHashSet();
                                                      recentLiveIndices.add(
                                                         new TableInfo.Index(
                                                            "index_recent_live_channels_profile_id_last_watched_at",
                                                            false,
                                                            Arrays.asList(new String[]{"profile_id", "last_watched_at"}),
                                                            Arrays.asList(new String[]{"ASC", "ASC"})
                                                         )
                                                      );
                                                      // The middle index of the three is the unique one;
                                                      // the other two are plain, matching the three
                                                      // statements for recent_live_channels.
                                                      recentLiveIndices.add(
                                                         new TableInfo.Index(
                                                            "index_recent_live_channels_profile_id_stream_id",
                                                            true,
                                                            Arrays.asList(new String[]{"profile_id", "stream_id"}),
                                                            Arrays.asList(new String[]{"ASC", "ASC"})
                                                         )
                                                      );
                                                      recentLiveIndices.add(
                                                         new TableInfo.Index(
                                                            "index_recent_live_channels_stream_id", false, Collections.singletonList("stream_id"), Collections.singletonList("ASC")
                                                         )
                                                      );
                                                      TableInfo recentLiveExpected = new TableInfo(
                                                         "recent_live_channels", recentLiveColumns, recentLiveForeignKeys, recentLiveIndices
                                                      );
                                                      TableInfo recentLiveFound = TableInfo.read(db, "recent_live_channels");
                                                      if (!recentLiveExpected.equals(recentLiveFound)) {
                                                         return new RoomOpenDelegate.ValidationResult(
                                                            false,
                                                            "recent_live_channels(com.m3u.data.database.model.RecentLiveChannel).\n Expected:\n" + recentLiveExpected + "\n Found:\n" + recentLiveFound
                                                         );
                                                      } else {
                                                         Map pendingConfirmationsColumns = new LinkedHashMap();
                                                         // id is NOT NULL with primary key position 1; this
                                                         // table expects no foreign keys and no indices.
                                                         pendingConfirmationsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                                         pendingConfirmationsColumns.put("backend_url_id", new TableInfo.Column("backend_url_id", "TEXT", true, 0, null, 1));
                                                         pendingConfirmationsColumns.put("playlist_url", new TableInfo.Column("playlist_url", "TEXT", true, 0, null, 1));
                                                         pendingConfirmationsColumns.put("playlist_name", new TableInfo.Column("playlist_name", "TEXT", true, 0, null, 1));
                                                         pendingConfirmationsColumns.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
                                                         pendingConfirmationsColumns.put("attempt_count", new TableInfo.Column("attempt_count", "INTEGER", true, 0, null, 1));
                                                         pendingConfirmationsColumns.put("last_attempt_at", new TableInfo.Column("last_attempt_at", "INTEGER", true, 0, null, 1));
                                                         pendingConfirmationsColumns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                                                         pendingConfirmationsColumns.put("last_error", new TableInfo.Column("last_error", "TEXT", false, 0, null, 1));
                                                         Set pendingConfirmationsForeignKeys = new LinkedHashSet();
                                                         Set pendingConfirmationsIndices = new LinkedHashSet();
                                                         TableInfo pendingConfirmationsExpected = new TableInfo(
                                                            "pending_playlist_confirmations", pendingConfirmationsColumns, pendingConfirmationsForeignKeys, pendingConfirmationsIndices
                                                         );
                                                         TableInfo pendingConfirmationsFound = TableInfo.read(db, "pending_playlist_confirmations");
                                                         // Only when this eighteenth table also matches does
                                                         // the method return success with a null message;
                                                         // every earlier branch returns false with a
                                                         // description instead.
                                                         return !pendingConfirmationsExpected.equals(pendingConfirmationsFound)
                                                            ? new RoomOpenDelegate.ValidationResult(
                                                               false,
                                                               "pending_playlist_confirmations(com.m3u.data.database.model.PendingPlaylistConfirmation).\n Expected:\n" + pendingConfirmationsExpected + "\n Found:\n" + pendingConfirmationsFound
                                                            )
                                                            : new RoomOpenDelegate.ValidationResult(true, null);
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
