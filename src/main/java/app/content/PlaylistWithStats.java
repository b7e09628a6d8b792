/*
 * Pairs a Playlist with three current counts (channels, movies, series) as an immutable value; the
 * getters expose the counts, hasPreviousCounts looks at the earlier counts stored on the Playlist
 * itself, and equals and hashCode both use all four fields.
 */
package app.content;

import com.m3u.data.database.model.Playlist;

import t.h0_2;

public final class PlaylistWithStats {
    public final int channelCount;
    public final Playlist playlist;
    public final int movieCount;
    public final int seriesCount;

    public PlaylistWithStats(Playlist playlist, int channelCount, int movieCount, int seriesCount) {
        this.playlist = playlist;
        this.channelCount = channelCount;
        this.movieCount = movieCount;
        this.seriesCount = seriesCount;
    }

    public final int getChannelCount() {
        return this.channelCount;
    }

    /**
     * Reads the playlist's prev counts, not this object's fields; true when any one of them is
     * above zero, so a playlist with all three at 0 reports false.
     */
    public final boolean hasPreviousCounts() {
        return this.playlist.getPrevChannelCount() > 0 || this.playlist.getPrevMovieCount() > 0 || this.playlist.getPrevSeriesCount() > 0;
    }

    public final int getMovieCount() {
        return this.movieCount;
    }

    public final int getSeriesCount() {
        return this.seriesCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaylistWithStats)) {
            return false;
        }
        PlaylistWithStats it = (PlaylistWithStats) obj;
        return this.playlist.equals(it.playlist) && this.channelCount == it.channelCount && this.movieCount == it.movieCount && this.seriesCount == it.seriesCount;
    }

    @Override
    public int hashCode() {
        // Folds playlist, channelCount, movieCount and seriesCount in that order, so objects equal
        // by equals give equal hashes.
        return Integer.hashCode(this.seriesCount) + h0_2.a(this.movieCount, h0_2.a(this.channelCount, this.playlist.hashCode() * 31, 31), 31);
    }

    public String toString() {
        return "PlaylistWithStats(playlist=" + this.playlist + ", channelCount=" + this.channelCount + ", movieCount=" + this.movieCount + ", seriesCount=" + this.seriesCount + ")";
    }
}
