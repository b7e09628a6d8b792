/*
 * Serves as a single insert adapter for thirteen entity types, chosen by the kind given at
 * construction. B returns the INSERT OR REPLACE statement for that kind's table, and u binds one
 * entity's fields to its placeholders. The two methods must agree, because u binds by position in
 * the order of the column list B writes. Kinds 0 to 11 each have their own table, and every other
 * value, negative ones included, falls to the watch history case. The instance passed to u must be
 * of the type its kind expects, or the cast at the top of the case throws ClassCastException.
 */
package app.database.queries;

import com.m3u.data.database.model.ContinueWatchingSummary;
import com.m3u.data.database.model.Favorite;
import com.m3u.data.database.model.FollowedSeries;
import com.m3u.data.database.model.MovieList;
import com.m3u.data.database.model.PendingPlaylistConfirmation;
import com.m3u.data.database.model.PinnedChannel;
import com.m3u.data.database.model.Profile;
import com.m3u.data.database.model.ProfileCategoryPreference;
import com.m3u.data.database.model.ProfileChannelData;
import com.m3u.data.database.model.ProfileHomeSectionPreference;
import com.m3u.data.database.model.RecentLiveChannel;
import com.m3u.data.database.model.TmdbCache;
import com.m3u.data.database.model.WatchHistory;
import sqlite.SqlStatement;

public final class MultiEntityInsertAdapter extends be.a_2 {
   // Selects the table and entity type handled by this adapter.
   public final int kind;

   /**
    * The kind is fixed for the adapter's lifetime, so an adapter built for favorites cannot be
    * reused for profiles.
    */
   public MultiEntityInsertAdapter(int k) {
      super();
      this.kind = k;
   }

   /**
    * Builds no SQL at runtime: each kind maps to one constant string. Because every statement uses
    * INSERT OR REPLACE, a row that collides with an existing key replaces that row instead of
    * failing.
    */
   @Override
   public final String B() {
      int type = this.kind;
      String query;
      switch (type) {
         case 0:
            // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity with id 0 lets SQLite
            // assign the key when id is an integer primary key; any other id is written as given.
            query = "INSERT OR REPLACE INTO `continue_watching_summary` (`id`,`profile_id`,`content_type`,`stream_id`,`series_relation_id`,`current_episode_id`,`current_season`,`current_episode`,`next_episode_id`,`next_season`,`next_episode`,`progress_ms`,`duration_ms`,`progress_percent`,`completed`,`title`,`poster_url`,`backdrop_url`,`updated_at`,`last_watched_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            break;
         case 1:
            query = "INSERT OR REPLACE INTO `favorites` (`id`,`profile_id`,`content_type`,`content_id`,`added_at`,`user_rating`) VALUES (nullif(?, 0),?,?,?,?,?)";
            break;
         case 2:
            query = "INSERT OR REPLACE INTO `followed_series` (`id`,`profile_id`,`series_relation_id`,`series_stream_id`,`title`,`poster_url`,`added_at`,`last_episode_id`,`next_episode_id`,`new_episodes_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            break;
         case 3:
            // No nullif here: these tables take every bound value exactly as given, including 0.
            query = "INSERT OR REPLACE INTO `movie_list` (`profileId`,`channelId`,`addedAt`) VALUES (?,?,?)";
            break;
         case 4:
            // Here id is bound as given with no nullif, unlike the other tables that have an id
            // column.
            query = "INSERT OR REPLACE INTO `pending_playlist_confirmations` (`id`,`backend_url_id`,`playlist_url`,`playlist_name`,`device_id`,`attempt_count`,`last_attempt_at`,`created_at`,`last_error`) VALUES (?,?,?,?,?,?,?,?,?)";
            break;
         case 5:
            query = "INSERT OR REPLACE INTO `pinned_channels` (`profileId`,`channelId`,`order`,`pinnedAt`) VALUES (?,?,?,?)";
            break;
         case 6:
            query = "INSERT OR REPLACE INTO `profile_category_preferences` (`profile_id`,`category`,`is_selected`) VALUES (?,?,?)";
            break;
         case 7:
            query = "INSERT OR REPLACE INTO `profile_channel_data` (`profile_id`,`channel_id`,`seen`,`favourite`,`hidden`,`user_rating`) VALUES (?,?,?,?,?,?)";
            break;
         case 8:
            query = "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`type`,`avatar_id`,`created_at`,`last_used`,`pin`,`require_pin_for_adult`,`preferred_audio_language`,`preferred_subtitle_language`,`prefer_dubbed_over_subbed`,`filter_adult_content`,`subtitle_size`,`live_tv_preview`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            break;
         case 9:
            query = "INSERT OR REPLACE INTO `profile_home_section_preferences` (`profile_id`,`section_type`,`section_id`,`position`,`is_visible`,`title`) VALUES (?,?,?,?,?,?)";
            break;
         case 10:
            query = "INSERT OR REPLACE INTO `recent_live_channels` (`id`,`profile_id`,`stream_id`,`title`,`logo_url`,`last_watched_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
            break;
         case 11:
            query = "INSERT OR REPLACE INTO `tmdb_cache` (`id`,`channel_id`,`tmdb_id`,`content_type`,`response_json`,`poster_url`,`backdrop_url`,`vote_average`,`year`,`genres`,`overview`,`last_updated`,`fetch_priority`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            break;
         default:
            query = "INSERT OR REPLACE INTO `watch_history` (`id`,`profile_id`,`channel_id`,`watched_at`,`progress_ms`,`duration_ms`,`completed`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      return query;
   }

   /**
    * Binds parameters one-based, in the exact column order of the matching string from B; adding
    * or reordering a column in one method needs the same change in the other.
    */
   @Override
   public final void u(SqlStatement statement, Object instance) {
      switch (this.kind) {
         case 0: {
            ContinueWatchingSummary entity = (ContinueWatchingSummary)instance;
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getProfileId());
            String contentType;
            // The content type enum is stored by name through its ordinal, so ordinal 1 binds
            // SERIES. Any ordinal past 2 leads to the helper call below and an immediate return
            // before position 3 is bound.
            switch (entity.getContentType().ordinal()) {
               case 0:
                  contentType = "MOVIE";
                  break;
               case 1:
                  contentType = "SERIES";
                  break;
               case 2:
                  contentType = "LIVE";
                  break;
               default:
                  io.netty.channel.epoll.c_2.a();
                  return;
            }

            statement.bindText(3, contentType);
            statement.bindLong(4, entity.getStreamId());
            String seriesRelationId = entity.getSeriesRelationId();
            if (seriesRelationId == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, seriesRelationId);
            }

            // One Integer variable is reused for the six nullable episode and season fields; each
            // null becomes SQL NULL and each value is widened to long.
            Integer episodeValue = entity.getCurrentEpisodeId();
            if (episodeValue == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, episodeValue.intValue());
            }

            episodeValue = entity.getCurrentSeason();
            if (episodeValue == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, episodeValue.intValue());
            }

            episodeValue = entity.getCurrentEpisode();
            if (episodeValue == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, episodeValue.intValue());
            }

            episodeValue = entity.getNextEpisodeId();
            if (episodeValue == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, episodeValue.intValue());
            }

            episodeValue = entity.getNextSeason();
            if (episodeValue == null) {
               statement.bindNull(10);
            } else {
               statement.bindLong(10, episodeValue.intValue());
            }

            episodeValue = entity.getNextEpisode();
            if (episodeValue == null) {
               statement.bindNull(11);
            } else {
               statement.bindLong(11, episodeValue.intValue());
            }

            statement.bindLong(12, entity.getProgressMs());
            statement.bindLong(13, entity.getDurationMs());
            // The percent is bound as a double and is not scaled to an integer.
            statement.bindDouble(14, entity.getProgressPercent());
            // Booleans are stored as 1 for true and 0 for false, here and in every other case.
            statement.bindLong(15, (long)(entity.getCompleted() ? 1 : 0));
            statement.bindText(16, entity.getTitle());
            String imageUrl = entity.getPosterUrl();
            if (imageUrl == null) {
               statement.bindNull(17);
            } else {
               statement.bindText(17, imageUrl);
            }

            imageUrl = entity.getBackdropUrl();
            if (imageUrl == null) {
               statement.bindNull(18);
            } else {
               statement.bindText(18, imageUrl);
            }

            // Both timestamps are bound as the entity holds them; nothing here reads the clock.
            statement.bindLong(19, entity.getUpdatedAt());
            statement.bindLong(20, entity.getLastWatchedAt());
            break;
         }
         case 1: {
            // Content type here is a plain string bound as is, unlike the enum mapping of kind 0.
            Favorite entity = (Favorite)instance;
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getProfileId());
            statement.bindText(3, entity.getContentType());
            statement.bindLong(4, entity.getContentId());
            statement.bindLong(5, entity.getAddedAt());
            // A null rating is stored as SQL NULL, so no rating stays distinct from a rating of 0.
            Integer userRating = entity.getUserRating();
            if (userRating == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, userRating.intValue());
            }
            break;
         }
         case 2: {
            FollowedSeries entity = (FollowedSeries)instance;
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getProfileId());
            // The series relation id and title are bound without a null check, unlike the poster
            // URL below.
            statement.bindText(3, entity.getSeriesRelationId());
            statement.bindLong(4, entity.getSeriesStreamId());
            statement.bindText(5, entity.getTitle());
            String posterUrl = entity.getPosterUrl();
            if (posterUrl == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, posterUrl);
            }

            statement.bindLong(7, entity.getAddedAt());
            Integer episodeId = entity.getLastEpisodeId();
            if (episodeId == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, episodeId.intValue());
            }

            episodeId = entity.getNextEpisodeId();
            if (episodeId == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, episodeId.intValue());
            }

            // The new-episode count is bound as a plain number and is not derived here from the
            // episode ids.
            statement.bindLong(10, entity.getNewEpisodesCount());
            break;
         }
         case 3: {
            MovieList entity = (MovieList)instance;
            // Binds only the three columns of movie_list; no generated id is involved.
            statement.bindLong(1, entity.getProfileId());
            statement.bindLong(2, entity.getChannelId());
            statement.bindLong(3, entity.getAddedAt());
            break;
         }
         case 4: {
            PendingPlaylistConfirmation entity = (PendingPlaylistConfirmation)instance;
            // With no nullif in this statement, an id of 0 is written as 0.
            statement.bindLong(1, entity.getId());
            statement.bindText(2, entity.getBackendUrlId());
            statement.bindText(3, entity.getPlaylistUrl());
            statement.bindText(4, entity.getPlaylistName());
            statement.bindText(5, entity.getDeviceId());
            // The attempt count is widened to long; lastError is the only field of this case bound
            // with a null check.
            statement.bindLong(6, (long)entity.getAttemptCount());
            statement.bindLong(7, entity.getLastAttemptAt());
            statement.bindLong(8, entity.getCreatedAt());
            String lastError = entity.getLastError();
            if (lastError == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, lastError);
            }
            break;
         }
         case 5: {
            PinnedChannel entity = (PinnedChannel)instance;
            statement.bindLong(1, entity.getProfileId());
            statement.bindLong(2, entity.getChannelId());
            // The pin order is stored as given; this adapter does not renumber other pinned rows.
            statement.bindLong(3, (long)entity.getOrder());
            statement.bindLong(4, entity.getPinnedAt());
            break;
         }
         case 6: {
            ProfileCategoryPreference entity = (ProfileCategoryPreference)instance;
            statement.bindLong(1, entity.getProfileId());
            statement.bindText(2, entity.getCategory());
            statement.bindLong(3, (long)(entity.isSelected() ? 1 : 0));
            break;
         }
         case 7: {
            // Seen, favourite and hidden for one profile and channel pair are written together in
            // one row.
            ProfileChannelData entity = (ProfileChannelData)instance;
            statement.bindLong(1, entity.getProfileId());
            statement.bindLong(2, entity.getChannelId());
            statement.bindLong(3, entity.getSeen());
            statement.bindLong(4, (long)(entity.getFavourite() ? 1 : 0));
            statement.bindLong(5, (long)(entity.getHidden() ? 1 : 0));
            // Unlike the favorites rating, this user rating is bound as a number with no null
            // branch.
            statement.bindLong(6, (long)entity.getUserRating());
            break;
         }
         case 8: {
            Profile entity = (Profile)instance;
            statement.bindLong(1, entity.getId());
            statement.bindText(2, entity.getName());
            String profileType;
            // Profile type is stored by name: ordinal 0 binds KID and ordinal 1 binds ADULT; any
            // other ordinal leads to the helper call and a return before position 3 is bound.
            switch (entity.getType().ordinal()) {
               case 0:
                  profileType = "KID";
                  break;
               case 1:
                  profileType = "ADULT";
                  break;
               default:
                  io.netty.channel.epoll.c_2.a();
                  return;
            }

            statement.bindText(3, profileType);
            statement.bindLong(4, (long)entity.getAvatarId());
            statement.bindLong(5, entity.getCreatedAt());
            statement.bindLong(6, entity.getLastUsed());
            // The pin and both language preferences are optional and bound as NULL when absent.
            String optionalText = entity.getPin();
            if (optionalText == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, optionalText);
            }

            boolean requirePin;
            // requirePin, dubbedFlag and adultFilterFlag are worked out before binding, and each
            // ends up as 1 or 0, just like the inline ternaries elsewhere.
            if (entity.getRequirePinForAdult()) {
               requirePin = true;
            } else {
               requirePin = false;
            }

            statement.bindLong(8, (long)(requirePin ? 1 : 0));
            optionalText = entity.getPreferredAudioLanguage();
            if (optionalText == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, optionalText);
            }

            String subtitleLanguage = entity.getPreferredSubtitleLanguage();
            if (subtitleLanguage == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, subtitleLanguage);
            }

            byte dubbedFlag;
            if (entity.getPreferDubbedOverSubbed()) {
               dubbedFlag = 1;
            } else {
               dubbedFlag = 0;
            }

            statement.bindLong(11, (long)dubbedFlag);
            byte adultFilterFlag;
            if (entity.getFilterAdultContent()) {
               adultFilterFlag = 1;
            } else {
               adultFilterFlag = 0;
            }

            statement.bindLong(12, (long)adultFilterFlag);
            statement.bindLong(13, entity.getSubtitleSize());
            boolean liveTvPreview = false;
            if (entity.getLiveTvPreview()) {
               liveTvPreview = true;
            }

            statement.bindLong(14, (long)(liveTvPreview ? 1 : 0));
            break;
         }
         case 9: {
            ProfileHomeSectionPreference entity = (ProfileHomeSectionPreference)instance;
            statement.bindLong(1, entity.getProfileId());
            // Uses the same section name conversion as the position UPDATE in
            // DatabaseStatementFunction, so rows inserted here match its section_type filter.
            statement.bindText(2, ProfileHomeSectionPreferenceDaoImpl.toSectionName(entity.getSectionType()));
            statement.bindText(3, entity.getSectionId());
            statement.bindLong(4, (long)entity.getPosition());
            statement.bindLong(5, (long)(entity.isVisible() ? 1 : 0));
            String title = entity.getTitle();
            if (title == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, title);
            }
            break;
         }
         case 10: {
            RecentLiveChannel entity = (RecentLiveChannel)instance;
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getProfileId());
            statement.bindLong(3, (long)entity.getStreamId());
            statement.bindText(4, entity.getTitle());
            String logoUrl = entity.getLogoUrl();
            if (logoUrl == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, logoUrl);
            }

            // The last watched time is bound as the entity holds it; nothing here reads the clock.
            statement.bindLong(6, entity.getLastWatchedAt());
            break;
         }
         case 11: {
            TmdbCache entity = (TmdbCache)instance;
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getChannelId());
            // The TMDB id and fetch priority are widened to long, and the float vote average is
            // widened to double for bindDouble.
            statement.bindLong(3, (long)entity.getTmdbId());
            statement.bindText(4, entity.getContentType());
            statement.bindText(5, entity.getResponseJson());
            String imageUrl = entity.getPosterUrl();
            if (imageUrl == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, imageUrl);
            }

            imageUrl = entity.getBackdropUrl();
            if (imageUrl == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, imageUrl);
            }

            statement.bindDouble(8, (double)entity.getVoteAverage());
            // A missing year is stored as NULL, not 0.
            Integer year = entity.getYear();
            if (year == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, year.intValue());
            }

            // Genres are bound as a single text value.
            statement.bindText(10, entity.getGenres());
            String overview = entity.getOverview();
            if (overview == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, overview);
            }

            // lastUpdated and the fetch priority are bound from the entity unchanged.
            statement.bindLong(12, entity.getLastUpdated());
            statement.bindLong(13, (long)entity.getFetchPriority());
            break;
         }
         default: {
            // Watch history uses the same nullif id pattern as kind 0, so an id of 0 is written as
            // NULL.
            WatchHistory entity = (WatchHistory)instance;
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getProfileId());
            statement.bindLong(3, entity.getChannelId());
            // Watch time, progress and duration are bound as longs in the same order as the column
            // list.
            statement.bindLong(4, entity.getWatchedAt());
            statement.bindLong(5, entity.getProgressMs());
            statement.bindLong(6, entity.getDurationMs());
            byte completedFlag;
            if (entity.getCompleted()) {
               completedFlag = 1;
            } else {
               completedFlag = 0;
            }

            statement.bindLong(7, (long)completedFlag);
         }
      }

   }

   /**
    * Selects the kind exactly as the one-argument constructor does.
    */
   public MultiEntityInsertAdapter(Object owner, int k) {
      super();
      this.kind = k;
   }
}
