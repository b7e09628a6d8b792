/*
 * Zero-argument function that returns one DAO from an M3UDatabase_Impl, chosen by an index fixed
 * at construction. Each invoke call runs the matching static create factory on the stored
 * database, so nothing is requested until invoke runs.
 */
package app.database;

import com.m3u.data.database.M3UDatabase_Impl;

import functions.ZeroArgFunction;

public final class M3UDatabaseDispatcher implements ZeroArgFunction {
    /**
     * Selects the factory: 0 gives the channel DAO, and so on up to 16 for the pending playlist
     * confirmation DAO. For example, 7 calls createTmdbCacheDao.
     */
    public final int index;
    public final M3UDatabase_Impl database;

    public M3UDatabaseDispatcher(M3UDatabase_Impl m3UDatabase_Impl, int index) {
        this.index = index;
        this.database = m3UDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        M3UDatabase_Impl _this = this.database;
        switch (i) {
            case 0:
                return M3UDatabase_Impl.createChannelDao(_this);
            case 1:
                return M3UDatabase_Impl.createEpisodeDao(_this);
            case 2:
                return M3UDatabase_Impl.createProgrammeDao(_this);
            case 3:
                return M3UDatabase_Impl.createProfileDao(_this);
            case 4:
                return M3UDatabase_Impl.createProfileCategoryPreferenceDao(_this);
            case 5:
                return M3UDatabase_Impl.createProfileChannelDataDao(_this);
            case 6:
                return M3UDatabase_Impl.createProfileHomeSectionPreferenceDao(_this);
            case 7:
                return M3UDatabase_Impl.createTmdbCacheDao(_this);
            case 8:
                return M3UDatabase_Impl.createFavoriteDao(_this);
            case 9:
                return M3UDatabase_Impl.createWatchHistoryDao(_this);
            case 10:
                return M3UDatabase_Impl.createPinnedChannelDao(_this);
            case 11:
                return M3UDatabase_Impl.createMovieListDao(_this);
            case 12:
                return M3UDatabase_Impl.createDownloadDao(_this);
            case 13:
                return M3UDatabase_Impl.createContinueWatchingDao(_this);
            case 14:
                return M3UDatabase_Impl.createFollowedSeriesDao(_this);
            case 15:
                return M3UDatabase_Impl.createRecentLiveChannelDao(_this);
            case 16:
                return M3UDatabase_Impl.createPendingPlaylistConfirmationDao(_this);
            // Any index outside 0 to 16, such as 17 or -1, falls through to the playlist DAO.
            default:
                return M3UDatabase_Impl.createPlaylistDao(_this);
        }
    }
}
