/*
 * Upgrades the app's Room SQLite schema one version step at a time by running raw SQL inside
 * Migration objects. Room picks each object by its start and end version and runs the steps in
 * sequence, so a later step can rely on tables and columns an earlier one created, such as the
 * profiles table that many later foreign keys reference. The empty AutoMigrationSpec classes are
 * hooks that Room's generated auto-migrations can point to. The tables, columns, defaults and
 * index names created here must match what Room expects for the entities, or the schema check
 * fails when the database opens.
 */
package com.m3u.data.database

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Holds every migration as a singleton value, so the same instances are reused wherever the
 * database builder lists them.
 */
object DatabaseMigrations {
    /**
     * This spec and the four that follow override nothing, so they add no renames or deletions on
     * top of what Room derives from the schema difference.
     */
    class AutoMigration3To4 : AutoMigrationSpec

    class AutoMigration8To9 : AutoMigrationSpec

    class AutoMigrate14To16 : AutoMigrationSpec

    class AutoMigrate18To19 : AutoMigrationSpec

    class AutoMigrate19To20 : AutoMigrationSpec

    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite rejects adding a NOT NULL column without a default, so DEFAULT 0 both
            // satisfies that rule and gives every existing lives row the value 0.
            db.execSQL("ALTER TABLE lives ADD COLUMN banned INTEGER NOT NULL DEFAULT 0")
        }
    }

    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // This drops the posts table and all of its rows. Nothing is copied out first, and
            // with no IF EXISTS the statement throws if the table is absent.
            db.execSQL("DROP TABLE posts")
        }
    }

    val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing playlists get the text '[]', an empty JSON array, because the column is NOT
            // NULL and needs a value for old rows.
            db.execSQL("ALTER TABLE playlists ADD COLUMN pinned_groups TEXT NOT NULL DEFAULT '[]'")
        }
    }

    val MIGRATION_10_11: Migration = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // This step follows the same pattern as pinned_groups, so every old playlist starts
            // with hidden_groups set to '[]'.
            db.execSQL("ALTER TABLE playlists ADD COLUMN hidden_groups TEXT NOT NULL DEFAULT '[]'")
        }
    }

    val MIGRATION_20_21: Migration = object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This is the first of several steps that must run in order. The profiles table has to
            // exist before the seed insert, and the seed profile must exist before the data copy
            // that points at it.
            database.execSQL("ALTER TABLE playlists ADD COLUMN adult_categories TEXT NOT NULL DEFAULT '[]'")

            // The AUTOINCREMENT id starts at 1 in an empty table, and the copy below depends on
            // that id.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS profiles (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    name TEXT NOT NULL,
                    type TEXT NOT NULL,
                    avatar_id INTEGER NOT NULL,
                    created_at INTEGER NOT NULL,
                    last_used INTEGER NOT NULL
                )
            """)

            // The composite primary key allows one row per profile and channel. ON DELETE CASCADE
            // removes these rows when their profile or stream row is deleted.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS profile_channel_data (
                    profile_id INTEGER NOT NULL,
                    channel_id INTEGER NOT NULL,
                    seen INTEGER NOT NULL DEFAULT 0,
                    favourite INTEGER NOT NULL DEFAULT 0,
                    hidden INTEGER NOT NULL DEFAULT 0,
                    PRIMARY KEY (profile_id, channel_id),
                    FOREIGN KEY (profile_id) REFERENCES profiles(id) ON DELETE CASCADE,
                    FOREIGN KEY (channel_id) REFERENCES streams(id) ON DELETE CASCADE
                )
            """)
            // This and the next two indexes support lookups by profile, by channel and by the seen
            // value.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_profile_channel_data_profile_id ON profile_channel_data(profile_id)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_profile_channel_data_channel_id ON profile_channel_data(channel_id)")
            // seen is indexed on its own, so filtering or ordering by it does not need a full
            // table scan.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_profile_channel_data_seen ON profile_channel_data(seen)")

            // The same millisecond timestamp is interpolated as a literal into both created_at and
            // last_used, so the seed profile starts with equal values.
            val now = System.currentTimeMillis()
            // This seeds one profile named 'Main' with type 'ADULT'. When profiles starts empty,
            // this row gets id 1.
            database.execSQL("""
                INSERT INTO profiles (name, type, avatar_id, created_at, last_used)
                VALUES ('Main', 'ADULT', 0, $now, $now)
            """)

            // This copies per-channel state from streams into the seed profile, hardcoded as id 1.
            // Only rows with some state set are copied. For example, a stream with seen=5,
            // favourite=0 and hidden=0 is copied, while one with 0/0/0 is skipped. The columns on
            // streams are left in place.
            database.execSQL("""
                INSERT INTO profile_channel_data (profile_id, channel_id, seen, favourite, hidden)
                SELECT 1, id, seen, favourite, hidden
                FROM streams
                WHERE seen != 0 OR favourite = 1 OR hidden = 1
            """)
        }
    }

    val MIGRATION_21_22: Migration = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // With IF EXISTS, this step does nothing when color_schemes is already gone.
            database.execSQL("DROP TABLE IF EXISTS color_schemes")
        }
    }

    val MIGRATION_22_23: Migration = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Create favorites table (per-profile favorites)
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS favorites (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    profile_id INTEGER NOT NULL,
                    content_type TEXT NOT NULL,
                    content_id INTEGER NOT NULL,
                    added_at INTEGER NOT NULL
                )
            """)
            // The unique index lets each profile hold a given content item only once per
            // content_type. A second identical insert violates the constraint.
            database.execSQL("""
                CREATE UNIQUE INDEX IF NOT EXISTS index_favorites_profile_id_content_type_content_id
                ON favorites(profile_id, content_type, content_id)
            """)

            // Create watch_history table (per-profile watch progress)
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS watch_history (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    profile_id INTEGER NOT NULL,
                    channel_id INTEGER NOT NULL,
                    watched_at INTEGER NOT NULL,
                    progress_ms INTEGER NOT NULL,
                    duration_ms INTEGER NOT NULL,
                    completed INTEGER NOT NULL
                )
            """)
            // The unique index allows one watch_history row per profile and channel, so repeat
            // viewing has to update that row rather than add another.
            database.execSQL("""
                CREATE UNIQUE INDEX IF NOT EXISTS index_watch_history_profile_id_channel_id
                ON watch_history(profile_id, channel_id)
            """)
        }
    }

    val MIGRATION_23_24: Migration = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // pin is nullable with a NULL default, so existing profiles get no value. The next
            // column is NOT NULL, so it needs DEFAULT 0.
            database.execSQL("ALTER TABLE profiles ADD COLUMN pin TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE profiles ADD COLUMN require_pin_for_adult INTEGER NOT NULL DEFAULT 0")
        }
    }

    val MIGRATION_24_25: Migration = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The raw string already starts at column zero, so trimIndent changes nothing here.
            // Rows inserted without is_selected get 1.
            database.execSQL("""
CREATE TABLE IF NOT EXISTS profile_category_preferences (
    profile_id INTEGER NOT NULL,
    category TEXT NOT NULL,
    is_selected INTEGER NOT NULL DEFAULT 1,
    PRIMARY KEY(profile_id, category),
    FOREIGN KEY(profile_id) REFERENCES profiles(id) ON DELETE CASCADE
)""".trimIndent())
        }
    }

    val MIGRATION_25_26: Migration = object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // NOT NULL columns with defaults, vote_average 0.0 and genres '[]', let rows be
            // inserted without those values. The nullable columns stay NULL when nothing is known.
            database.execSQL("""
CREATE TABLE IF NOT EXISTS tmdb_cache (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    channel_id INTEGER NOT NULL,
    tmdb_id INTEGER NOT NULL,
    content_type TEXT NOT NULL,
    response_json TEXT NOT NULL,
    poster_url TEXT,
    backdrop_url TEXT,
    vote_average REAL NOT NULL DEFAULT 0.0,
    year INTEGER,
    genres TEXT NOT NULL DEFAULT '[]',
    overview TEXT,
    last_updated INTEGER NOT NULL,
    fetch_priority INTEGER NOT NULL DEFAULT 0
)""".trimIndent())
            // The unique index allows one cache row per channel_id, so refreshing a channel has to
            // replace or update its existing row.
            database.execSQL("""
CREATE UNIQUE INDEX IF NOT EXISTS index_tmdb_cache_channel_id
ON tmdb_cache(channel_id)""".trimIndent())
            // This index speeds lookups by tmdb_id. It is not unique, so several channels may
            // share one tmdb_id.
            database.execSQL("""
CREATE INDEX IF NOT EXISTS index_tmdb_cache_tmdb_id
ON tmdb_cache(tmdb_id)""".trimIndent())
            // Indexing last_updated supports range scans and ordering by age without scanning the
            // whole table.
            database.execSQL("""
CREATE INDEX IF NOT EXISTS index_tmdb_cache_last_updated
ON tmdb_cache(last_updated)""".trimIndent())
        }
    }

    val MIGRATION_26_27: Migration = object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing favorites get NULL for user_rating because the column is nullable with no
            // other default.
            database.execSQL("ALTER TABLE favorites ADD COLUMN user_rating INTEGER DEFAULT NULL")
        }
    }

    val MIGRATION_27_28: Migration = object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Add language preference columns to profiles table
            database.execSQL("ALTER TABLE profiles ADD COLUMN preferred_audio_language TEXT DEFAULT NULL")
            // Both language columns are nullable, so existing profiles start with NULL for each of
            // them.
            database.execSQL("ALTER TABLE profiles ADD COLUMN preferred_subtitle_language TEXT DEFAULT NULL")
            // prefer_dubbed_over_subbed is NOT NULL, so it needs a default, and existing profiles
            // start with 1.
            database.execSQL("ALTER TABLE profiles ADD COLUMN prefer_dubbed_over_subbed INTEGER NOT NULL DEFAULT 1")
        }
    }

    val MIGRATION_28_29: Migration = object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Indexes for queries sorted by year and rating
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS index_tmdb_cache_year_vote_average
                ON tmdb_cache(year, vote_average DESC)
            """.trimIndent())

            // A query that filters or sorts only by rating cannot use the composite index above,
            // because year is its leading column. That is why rating also gets its own descending
            // index.
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS index_tmdb_cache_vote_average
                ON tmdb_cache(vote_average DESC)
            """.trimIndent())
        }
    }

    /**
     * These three tables use camelCase column names, unlike the snake_case in the earlier steps.
     * The column names must match the entity fields exactly. The word order is wrapped in
     * backticks because it is an SQL keyword.
     */
    val MIGRATION_30_31: Migration = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Create pinned_channels table
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS pinned_channels (
                    profileId INTEGER NOT NULL,
                    channelId INTEGER NOT NULL,
                    `order` INTEGER NOT NULL,
                    pinnedAt INTEGER NOT NULL,
                    PRIMARY KEY(profileId, channelId),
                    FOREIGN KEY(profileId) REFERENCES profiles(id) ON DELETE CASCADE
                )
            """.trimIndent())

            // Create movie_list table
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS movie_list (
                    profileId INTEGER NOT NULL,
                    channelId INTEGER NOT NULL,
                    addedAt INTEGER NOT NULL,
                    PRIMARY KEY(profileId, channelId),
                    FOREIGN KEY(profileId) REFERENCES profiles(id) ON DELETE CASCADE
                )
            """.trimIndent())

            // Create downloads table
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS downloads (
                    profileId INTEGER NOT NULL,
                    channelId INTEGER NOT NULL,
                    downloadPath TEXT NOT NULL,
                    sizeBytes INTEGER NOT NULL,
                    progress REAL NOT NULL,
                    status TEXT NOT NULL,
                    downloadedAt INTEGER NOT NULL,
                    lastPlayedAt INTEGER,
                    PRIMARY KEY(profileId, channelId)
                )
            """.trimIndent())

            // Create indexes
            database.execSQL("CREATE INDEX IF NOT EXISTS index_pinned_channels_profileId ON pinned_channels(profileId)")
            // The remaining indexes cover profileId lookups on movie_list and downloads.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_movie_list_profileId ON movie_list(profileId)")
            // The downloads table has no foreign key, so its rows are not removed by cascade when
            // a profile is deleted.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_downloads_profileId ON downloads(profileId)")
        }
    }

    val MIGRATION_33_34: Migration = object : Migration(33, 34) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both foreign keys cascade, so a summary row disappears with its profile or its
            // stream. The episode and series columns are nullable, so rows that are not series can
            // leave them NULL.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS continue_watching_summary (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    profile_id INTEGER NOT NULL,
                    content_type TEXT NOT NULL,
                    stream_id INTEGER NOT NULL,
                    series_relation_id TEXT,
                    current_episode_id INTEGER,
                    current_season INTEGER,
                    current_episode INTEGER,
                    next_episode_id INTEGER,
                    next_season INTEGER,
                    next_episode INTEGER,
                    progress_ms INTEGER NOT NULL DEFAULT 0,
                    duration_ms INTEGER NOT NULL DEFAULT 0,
                    progress_percent REAL NOT NULL DEFAULT 0.0,
                    completed INTEGER NOT NULL DEFAULT 0,
                    title TEXT NOT NULL,
                    poster_url TEXT,
                    backdrop_url TEXT,
                    updated_at INTEGER NOT NULL,
                    last_watched_at INTEGER NOT NULL,
                    FOREIGN KEY (profile_id) REFERENCES profiles(id) ON DELETE CASCADE,
                    FOREIGN KEY (stream_id) REFERENCES streams(id) ON DELETE CASCADE
                )
            """.trimIndent())
            // Column order matches a filter on profile_id and completed followed by ordering on
            // updated_at DESC, so such a query can read the index in order.
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS idx_continue_watching_home
                ON continue_watching_summary(profile_id, completed, updated_at DESC)
            """.trimIndent())
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS idx_continue_watching_profile
                ON continue_watching_summary(profile_id, updated_at DESC)
            """.trimIndent())
            // Leading with stream_id serves lookups of a specific stream and then narrows by
            // profile.
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS idx_continue_watching_stream
                ON continue_watching_summary(stream_id, profile_id)
            """.trimIndent())
            // series_relation_id is nullable here. Rows with NULL are still indexed but never
            // equal one another in comparisons.
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS idx_continue_watching_series
                ON continue_watching_summary(series_relation_id, profile_id)
            """.trimIndent())

            // followed_series has a foreign key on profile_id only, so deleting a series stream
            // does not remove these rows.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS followed_series (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    profile_id INTEGER NOT NULL,
                    series_relation_id TEXT NOT NULL,
                    series_stream_id INTEGER NOT NULL,
                    title TEXT NOT NULL,
                    poster_url TEXT,
                    added_at INTEGER NOT NULL,
                    last_episode_id INTEGER,
                    next_episode_id INTEGER,
                    new_episodes_count INTEGER NOT NULL DEFAULT 0,
                    FOREIGN KEY (profile_id) REFERENCES profiles(id) ON DELETE CASCADE
                )
            """.trimIndent())
            // The unique index stops a profile from following the same series twice. An insert
            // with the same pair violates the constraint.
            database.execSQL("""
                CREATE UNIQUE INDEX IF NOT EXISTS idx_followed_series_unique
                ON followed_series(profile_id, series_relation_id)
            """.trimIndent())
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS idx_followed_series_profile
                ON followed_series(profile_id, added_at DESC)
            """.trimIndent())

            // Both keys cascade, so a recent-channel row goes away when either its profile or its
            // stream is deleted.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS recent_live_channels (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    profile_id INTEGER NOT NULL,
                    stream_id INTEGER NOT NULL,
                    title TEXT NOT NULL,
                    logo_url TEXT,
                    last_watched_at INTEGER NOT NULL,
                    FOREIGN KEY (profile_id) REFERENCES profiles(id) ON DELETE CASCADE,
                    FOREIGN KEY (stream_id) REFERENCES streams(id) ON DELETE CASCADE
                )
            """.trimIndent())
            // The unique index allows one row per profile and stream, so watching a channel again
            // has to update last_watched_at rather than add a row.
            database.execSQL("""
                CREATE UNIQUE INDEX IF NOT EXISTS idx_recent_live_unique
                ON recent_live_channels(profile_id, stream_id)
            """.trimIndent())
            // Column order matches listing a profile's recent channels newest first.
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS idx_recent_live_profile
                ON recent_live_channels(profile_id, last_watched_at DESC)
            """.trimIndent())
        }
    }

    /**
     * Adds table for per-profile home section preferences
     */
    val MIGRATION_34_35: Migration = object : Migration(34, 35) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The three-column primary key allows one preference row per profile, section type and
            // section id. is_visible defaults to 1 when left out.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS profile_home_section_preferences (
                    profile_id INTEGER NOT NULL,
                    section_type TEXT NOT NULL,
                    section_id TEXT NOT NULL,
                    position INTEGER NOT NULL,
                    is_visible INTEGER NOT NULL DEFAULT 1,
                    title TEXT,
                    PRIMARY KEY (profile_id, section_type, section_id),
                    FOREIGN KEY (profile_id) REFERENCES profiles(id) ON DELETE CASCADE
                )
            """.trimIndent())

            // Match Room indices exactly (index_ prefix + column order)
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS index_profile_home_section_preferences_profile_id_position
                ON profile_home_section_preferences(profile_id, position)
            """.trimIndent())
            // This index pairs with the position index above and serves filtering a profile's
            // sections by visibility.
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS index_profile_home_section_preferences_profile_id_is_visible
                ON profile_home_section_preferences(profile_id, is_visible)
            """.trimIndent())
        }
    }
}
