package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel

/**
 * Suppressions cover the casts and underscore-prefixed local names used throughout this class.
 */
@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION"))
public class ChannelDao_Impl(
  private val __db: RoomDatabase,
) : ChannelDao {
  /**
   * Prefix search limited to one playlist, with the same hidden filter and ranking as
   * searchChannels. The statement takes four arguments in order: playlist URL, query, query again,
   * limit.
   */
  override suspend fun searchChannelsByPlaylist(
    query: String,
    playlistUrl: String,
    limit: Int,
  ): List<Channel> {
    // title_norm is matched against the lowercased query plus a trailing '%'. A '%' or '_' inside
    // the query still acts as a LIKE wildcard. An empty query matches every visible row whose
    // title_norm is not NULL. Rows with a NULL title_norm never match.
    val _sql: String = """
        |
        |        SELECT * FROM streams
        |        WHERE hidden = 0
        |        AND playlist_url = ?
        |        AND title_norm LIKE LOWER(?) || '%'
        |        ORDER BY
        |            CASE
        |                WHEN title_norm = LOWER(?) THEN 0
        |                ELSE 1
        |            END,
        |            title ASC
        |        LIMIT ?
        |    
        """.trimMargin()
    // Runs as a read-only operation outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
        searchChannelsByPlaylistLambda49(_sql, playlistUrl, query, limit, _connection)
    }
  }


  /**
   * Fetches channels with their joined vote_average, year, poster_url and backdrop_url columns. It
   * binds a minimum rating and then a row limit, so the SQL passed in must have exactly those two
   * placeholders in that order.
   */
  private fun getFeaturedCandidatesLambda46(
    sql: String,
    minRating: Float,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<ChannelWithTmdb> {
    // The statement is closed in the finally block, so an exception while binding or reading rows
    // still releases it.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // The Float rating is widened to a double because REAL columns are bound as doubles.
      _stmt.bindDouble(_argIndex, minRating.toDouble())
      _argIndex = 2
      _stmt.bindLong(_argIndex, limit.toLong())
      // Each column index is looked up once before stepping. A missing column throws here rather
      // than partway through the rows, so the SQL must select every streams column plus the four
      // joined columns.
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
      val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlist_url")
      val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "license_type")
      val _columnIndexOfLicenseKey: Int = getColumnIndexOrThrow(_stmt, "license_key")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
      val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
      val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
      val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
      val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
      val _columnIndexOfSeriesKey: Int = getColumnIndexOrThrow(_stmt, "series_key")
      val _columnIndexOfTitleNorm: Int = getColumnIndexOrThrow(_stmt, "title_norm")
      val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
      val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
      val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
      // These four columns come from the joined table and are read into ChannelWithTmdb, not into
      // Channel.
      val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "vote_average")
      val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
      val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
      val _columnIndexOfBackdropUrl: Int = getColumnIndexOrThrow(_stmt, "backdrop_url")
      val _result: MutableList<ChannelWithTmdb> = mutableListOf()
      // Each step() produces one row. The result is an empty list when no row qualifies.
      while (_stmt.step()) {
        val _item: ChannelWithTmdb
        val _tmpStreamsVoteAverage: Float?
        if (_stmt.isNull(_columnIndexOfVoteAverage)) {
          _tmpStreamsVoteAverage = null
        } else {
          // REAL values are read as doubles and narrowed to Float, so they can lose precision.
          _tmpStreamsVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage).toFloat()
        }
        val _tmpStreamsYear: Int?
        if (_stmt.isNull(_columnIndexOfYear)) {
          _tmpStreamsYear = null
        } else {
          _tmpStreamsYear = _stmt.getLong(_columnIndexOfYear).toInt()
        }
        val _tmpStreamsPosterUrl: String?
        if (_stmt.isNull(_columnIndexOfPosterUrl)) {
          _tmpStreamsPosterUrl = null
        } else {
          _tmpStreamsPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
        }
        val _tmpStreamsBackdropUrl: String?
        if (_stmt.isNull(_columnIndexOfBackdropUrl)) {
          _tmpStreamsBackdropUrl = null
        } else {
          _tmpStreamsBackdropUrl = _stmt.getText(_columnIndexOfBackdropUrl)
        }
        // url, group, title, playlist_url and content_type are read without a NULL check, so the
        // mapping treats them as always present.
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpGroup: String
        _tmpGroup = _stmt.getText(_columnIndexOfGroup)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpCover: String?
        if (_stmt.isNull(_columnIndexOfCover)) {
          _tmpCover = null
        } else {
          _tmpCover = _stmt.getText(_columnIndexOfCover)
        }
        val _tmpPlaylistUrl: String
        _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
        val _tmpLicenseType: String?
        if (_stmt.isNull(_columnIndexOfLicenseType)) {
          _tmpLicenseType = null
        } else {
          _tmpLicenseType = _stmt.getText(_columnIndexOfLicenseType)
        }
        val _tmpLicenseKey: String?
        if (_stmt.isNull(_columnIndexOfLicenseKey)) {
          _tmpLicenseKey = null
        } else {
          _tmpLicenseKey = _stmt.getText(_columnIndexOfLicenseKey)
        }
        val _tmpId: Int
        // The 64-bit id is narrowed to Int. A value above Int.MAX_VALUE wraps around.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean
        val _tmp: Int
        // Booleans are stored as integers. Any nonzero value reads as true, for example 2 gives
        // true and 0 gives false.
        _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
        _tmpFavourite = _tmp != 0
        val _tmpHidden: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
        _tmpHidden = _tmp_1 != 0
        val _tmpSeen: Long
        _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
        val _tmpRelationId: String?
        if (_stmt.isNull(_columnIndexOfRelationId)) {
          _tmpRelationId = null
        } else {
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
        }
        val _tmpContentType: String
        _tmpContentType = _stmt.getText(_columnIndexOfContentType)
        val _tmpSeriesKey: String?
        if (_stmt.isNull(_columnIndexOfSeriesKey)) {
          _tmpSeriesKey = null
        } else {
          _tmpSeriesKey = _stmt.getText(_columnIndexOfSeriesKey)
        }
        val _tmpTitleNorm: String?
        if (_stmt.isNull(_columnIndexOfTitleNorm)) {
          _tmpTitleNorm = null
        } else {
          _tmpTitleNorm = _stmt.getText(_columnIndexOfTitleNorm)
        }
        val _tmpXtreamRating: Float?
        if (_stmt.isNull(_columnIndexOfXtreamRating)) {
          _tmpXtreamRating = null
        } else {
          _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
        }
        val _tmpXtreamYear: Int?
        if (_stmt.isNull(_columnIndexOfXtreamYear)) {
          _tmpXtreamYear = null
        } else {
          _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
        }
        val _tmpXtreamBackdrop: String?
        if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
          _tmpXtreamBackdrop = null
        } else {
          _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
        }
        // The license_key column feeds the licenseSecret property.
        _item = ChannelWithTmdb(
            streams = com.m3u.data.database.model.Channel(url = _tmpUrl,group = _tmpGroup,title = _tmpTitle,cover = _tmpCover,playlistUrl = _tmpPlaylistUrl,licenseType = _tmpLicenseType,licenseSecret = _tmpLicenseKey,id = _tmpId,favourite = _tmpFavourite,hidden = _tmpHidden,seen = _tmpSeen,relationId = _tmpRelationId,contentType = _tmpContentType,seriesKey = _tmpSeriesKey,titleNorm = _tmpTitleNorm,xtreamRating = _tmpXtreamRating,xtreamYear = _tmpXtreamYear,xtreamBackdrop = _tmpXtreamBackdrop),
            streamsVoteAverage = _tmpStreamsVoteAverage,
            streamsYear = _tmpStreamsYear,
            streamsPosterUrl = _tmpStreamsPosterUrl,
            streamsBackdropUrl = _tmpStreamsBackdropUrl
        )
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Movies from the given year that have a cached metadata row. The INNER JOIN drops every channel
   * without a tmdb_cache entry.
   */
  public override suspend fun getMoviesByYear(year: Int, limit: Int): List<ChannelWithTmdb> {
    // Only s.* and four named columns of t are selected. If more t columns were added and shared a
    // name with a streams column, the by-name index lookup could resolve to either column.
    val _sql: String = """
        |
        |        SELECT s.*, t.vote_average, t.year, t.poster_url, t.backdrop_url
        |        FROM streams s
        |        INNER JOIN tmdb_cache t ON s.id = t.channel_id
        |        WHERE s.hidden = 0
        |        AND s.content_type = 'MOVIE'
        |        AND t.year = ?
        |        ORDER BY t.vote_average DESC, s.id DESC
        |        LIMIT ?
        |    
        """.trimMargin()
    // Read-only and non-transactional, as in the other queries.
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The year is compared with t.year, the cached year, not with xtream_year.
          _stmt.bindLong(_argIndex, year.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, limit.toLong())
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
          val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlist_url")
          val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "license_type")
          val _columnIndexOfLicenseKey: Int = getColumnIndexOrThrow(_stmt, "license_key")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
          val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
          val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
          val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
          val _columnIndexOfSeriesKey: Int = getColumnIndexOrThrow(_stmt, "series_key")
          val _columnIndexOfTitleNorm: Int = getColumnIndexOrThrow(_stmt, "title_norm")
          val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
          val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
          val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
          // vote_average, year, poster_url and backdrop_url are the joined tmdb_cache columns.
          val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "vote_average")
          val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
          val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
          val _columnIndexOfBackdropUrl: Int = getColumnIndexOrThrow(_stmt, "backdrop_url")
          val _result: MutableList<ChannelWithTmdb> = mutableListOf()
          while (_stmt.step()) {
            val _item: ChannelWithTmdb
            val _tmpStreamsVoteAverage: Float?
            if (_stmt.isNull(_columnIndexOfVoteAverage)) {
              _tmpStreamsVoteAverage = null
            } else {
              _tmpStreamsVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage).toFloat()
            }
            val _tmpStreamsYear: Int?
            if (_stmt.isNull(_columnIndexOfYear)) {
              _tmpStreamsYear = null
            } else {
              _tmpStreamsYear = _stmt.getLong(_columnIndexOfYear).toInt()
            }
            val _tmpStreamsPosterUrl: String?
            if (_stmt.isNull(_columnIndexOfPosterUrl)) {
              _tmpStreamsPosterUrl = null
            } else {
              _tmpStreamsPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
            }
            val _tmpStreamsBackdropUrl: String?
            if (_stmt.isNull(_columnIndexOfBackdropUrl)) {
              _tmpStreamsBackdropUrl = null
            } else {
              _tmpStreamsBackdropUrl = _stmt.getText(_columnIndexOfBackdropUrl)
            }
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpGroup: String
            _tmpGroup = _stmt.getText(_columnIndexOfGroup)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpCover: String?
            if (_stmt.isNull(_columnIndexOfCover)) {
              _tmpCover = null
            } else {
              _tmpCover = _stmt.getText(_columnIndexOfCover)
            }
            val _tmpPlaylistUrl: String
            _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
            val _tmpLicenseType: String?
            if (_stmt.isNull(_columnIndexOfLicenseType)) {
              _tmpLicenseType = null
            } else {
              _tmpLicenseType = _stmt.getText(_columnIndexOfLicenseType)
            }
            val _tmpLicenseKey: String?
            if (_stmt.isNull(_columnIndexOfLicenseKey)) {
              _tmpLicenseKey = null
            } else {
              _tmpLicenseKey = _stmt.getText(_columnIndexOfLicenseKey)
            }
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpFavourite: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
            _tmpFavourite = _tmp != 0
            val _tmpHidden: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
            _tmpHidden = _tmp_1 != 0
            val _tmpSeen: Long
            _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
            val _tmpRelationId: String?
            if (_stmt.isNull(_columnIndexOfRelationId)) {
              _tmpRelationId = null
            } else {
              _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
            }
            val _tmpContentType: String
            _tmpContentType = _stmt.getText(_columnIndexOfContentType)
            val _tmpSeriesKey: String?
            if (_stmt.isNull(_columnIndexOfSeriesKey)) {
              _tmpSeriesKey = null
            } else {
              _tmpSeriesKey = _stmt.getText(_columnIndexOfSeriesKey)
            }
            val _tmpTitleNorm: String?
            if (_stmt.isNull(_columnIndexOfTitleNorm)) {
              _tmpTitleNorm = null
            } else {
              _tmpTitleNorm = _stmt.getText(_columnIndexOfTitleNorm)
            }
            val _tmpXtreamRating: Float?
            if (_stmt.isNull(_columnIndexOfXtreamRating)) {
              _tmpXtreamRating = null
            } else {
              _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
            }
            val _tmpXtreamYear: Int?
            if (_stmt.isNull(_columnIndexOfXtreamYear)) {
              _tmpXtreamYear = null
            } else {
              _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
            }
            val _tmpXtreamBackdrop: String?
            if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
              _tmpXtreamBackdrop = null
            } else {
              _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
            }
            _item = ChannelWithTmdb(
                streams = com.m3u.data.database.model.Channel(url = _tmpUrl,group = _tmpGroup,title = _tmpTitle,cover = _tmpCover,playlistUrl = _tmpPlaylistUrl,licenseType = _tmpLicenseType,licenseSecret = _tmpLicenseKey,id = _tmpId,favourite = _tmpFavourite,hidden = _tmpHidden,seen = _tmpSeen,relationId = _tmpRelationId,contentType = _tmpContentType,seriesKey = _tmpSeriesKey,titleNorm = _tmpTitleNorm,xtreamRating = _tmpXtreamRating,xtreamYear = _tmpXtreamYear,xtreamBackdrop = _tmpXtreamBackdrop),
                streamsVoteAverage = _tmpStreamsVoteAverage,
                streamsYear = _tmpStreamsYear,
                streamsPosterUrl = _tmpStreamsPosterUrl,
                streamsBackdropUrl = _tmpStreamsBackdropUrl
            )
            _result.add(_item)
          }
          // The list is the lambda's value, so it is what performSuspending returns.
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Prefix search across all visible channels, ranked so an exact normalized-title match comes
   * first and the rest sort by title. For the query "News", a row whose title_norm is "news" ranks
   * 0 and comes before "news 24", which ranks 1. Within each rank rows are ordered by title
   * ascending.
   */
  public override suspend fun searchChannels(query: String, limit: Int): List<Channel> {
    val _sql: String = """
        |
        |        SELECT * FROM streams
        |        WHERE hidden = 0
        |        AND title_norm LIKE LOWER(?) || '%'
        |        ORDER BY
        |            CASE
        |                WHEN title_norm = LOWER(?) THEN 0
        |                ELSE 1
        |            END,
        |            title ASC
        |        LIMIT ?
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The query fills both the LIKE prefix and the exact-match CASE, so it is bound twice.
          // Dropping either bind leaves a placeholder NULL, and then nothing matches.
          _stmt.bindText(_argIndex, query)
          _argIndex = 2
          _stmt.bindText(_argIndex, query)
          _argIndex = 3
          // The LIMIT is applied after ordering, so exact matches survive even a small limit.
          _stmt.bindLong(_argIndex, limit.toLong())
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfGroup: Int = getColumnIndexOrThrow(_stmt, "group")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
          val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlist_url")
          val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "license_type")
          val _columnIndexOfLicenseKey: Int = getColumnIndexOrThrow(_stmt, "license_key")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
          val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
          val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
          val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
          val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
          val _columnIndexOfSeriesKey: Int = getColumnIndexOrThrow(_stmt, "series_key")
          val _columnIndexOfTitleNorm: Int = getColumnIndexOrThrow(_stmt, "title_norm")
          val _columnIndexOfXtreamRating: Int = getColumnIndexOrThrow(_stmt, "xtream_rating")
          val _columnIndexOfXtreamYear: Int = getColumnIndexOrThrow(_stmt, "xtream_year")
          val _columnIndexOfXtreamBackdrop: Int = getColumnIndexOrThrow(_stmt, "xtream_backdrop")
          // The rows are plain Channel values because no joined columns are selected here.
          val _result: MutableList<Channel> = mutableListOf()
          while (_stmt.step()) {
            val _item: Channel
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpGroup: String
            _tmpGroup = _stmt.getText(_columnIndexOfGroup)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpCover: String?
            if (_stmt.isNull(_columnIndexOfCover)) {
              _tmpCover = null
            } else {
              _tmpCover = _stmt.getText(_columnIndexOfCover)
            }
            val _tmpPlaylistUrl: String
            _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
            val _tmpLicenseType: String?
            if (_stmt.isNull(_columnIndexOfLicenseType)) {
              _tmpLicenseType = null
            } else {
              _tmpLicenseType = _stmt.getText(_columnIndexOfLicenseType)
            }
            val _tmpLicenseKey: String?
            if (_stmt.isNull(_columnIndexOfLicenseKey)) {
              _tmpLicenseKey = null
            } else {
              _tmpLicenseKey = _stmt.getText(_columnIndexOfLicenseKey)
            }
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpFavourite: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
            _tmpFavourite = _tmp != 0
            val _tmpHidden: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
            _tmpHidden = _tmp_1 != 0
            val _tmpSeen: Long
            _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
            val _tmpRelationId: String?
            if (_stmt.isNull(_columnIndexOfRelationId)) {
              _tmpRelationId = null
            } else {
              _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
            }
            val _tmpContentType: String
            _tmpContentType = _stmt.getText(_columnIndexOfContentType)
            val _tmpSeriesKey: String?
            if (_stmt.isNull(_columnIndexOfSeriesKey)) {
              _tmpSeriesKey = null
            } else {
              _tmpSeriesKey = _stmt.getText(_columnIndexOfSeriesKey)
            }
            val _tmpTitleNorm: String?
            if (_stmt.isNull(_columnIndexOfTitleNorm)) {
              _tmpTitleNorm = null
            } else {
              _tmpTitleNorm = _stmt.getText(_columnIndexOfTitleNorm)
            }
            val _tmpXtreamRating: Float?
            if (_stmt.isNull(_columnIndexOfXtreamRating)) {
              _tmpXtreamRating = null
            } else {
              _tmpXtreamRating = _stmt.getDouble(_columnIndexOfXtreamRating).toFloat()
            }
            val _tmpXtreamYear: Int?
            if (_stmt.isNull(_columnIndexOfXtreamYear)) {
              _tmpXtreamYear = null
            } else {
              _tmpXtreamYear = _stmt.getLong(_columnIndexOfXtreamYear).toInt()
            }
            val _tmpXtreamBackdrop: String?
            if (_stmt.isNull(_columnIndexOfXtreamBackdrop)) {
              _tmpXtreamBackdrop = null
            } else {
              _tmpXtreamBackdrop = _stmt.getText(_columnIndexOfXtreamBackdrop)
            }
            // Column-to-property mapping matches the other queries, including license_key to
            // licenseSecret.
            _item = Channel(url = _tmpUrl,group = _tmpGroup,title = _tmpTitle,cover = _tmpCover,playlistUrl = _tmpPlaylistUrl,licenseType = _tmpLicenseType,licenseSecret = _tmpLicenseKey,id = _tmpId,favourite = _tmpFavourite,hidden = _tmpHidden,seen = _tmpSeen,relationId = _tmpRelationId,contentType = _tmpContentType,seriesKey = _tmpSeriesKey,titleNorm = _tmpTitleNorm,xtreamRating = _tmpXtreamRating,xtreamYear = _tmpXtreamYear,xtreamBackdrop = _tmpXtreamBackdrop)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }
}
