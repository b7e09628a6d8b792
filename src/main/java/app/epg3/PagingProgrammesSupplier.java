/*
 * Zero-argument function that, on every invoke, calls programmeDao.pagingProgrammes on the
 * captured EpgLoadContext with the captured playlist and EPG URLs; nothing is kept here between
 * calls.
 */
package app.epg3;

import kotlin.jvm.functions.Function0;

public final class PagingProgrammesSupplier implements Function0 {
    public final app.epg3.EpgLoadContext repository;
    public final String playlistUrl;
    public final String epgUrl;

    public PagingProgrammesSupplier(app.epg3.EpgLoadContext repository, String playlistUrl, String epgUrl) {
        this.repository = repository;
        this.playlistUrl = playlistUrl;
        this.epgUrl = epgUrl;
    }

    @Override
    public final Object invoke() {
        return this.repository.programmeDao.pagingProgrammes(this.playlistUrl, this.epgUrl);
    }
}
