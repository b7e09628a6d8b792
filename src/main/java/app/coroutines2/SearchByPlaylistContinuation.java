package app.coroutines2;

import coroutines.ContinuationImpl;

/**
 * Keeps the name, title and index for searchChannelsByPlaylist across suspension.
 */
public final class SearchByPlaylistContinuation extends ContinuationImpl {
    public String name;
    public final ChannelSearcher owner;
    public int resumeState;
    public String title;
    public int index;
    public Object result;

    public SearchByPlaylistContinuation(ChannelSearcher channelSearcher, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = channelSearcher;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption of the suspended state machine
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.searchChannelsByPlaylist(null, null, 0, this);
    }
}
