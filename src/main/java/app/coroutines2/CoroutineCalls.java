/*
 * Default-argument entry for loading channels: the receiver must be a ChannelRepositoryImpl, and
 * loadChannels gets null and an empty list filled in.
 */
package app.coroutines2;

import collections.EmptyList;
import coroutines.ContinuationImpl;

public interface CoroutineCalls {

    static Object callWithDefaults(CoroutineCalls coroutineCalls, String str, int i, ContinuationImpl continuationImpl, int i2) {
        EmptyList list = EmptyList.INSTANCE;
        return ((ChannelRepositoryImpl) coroutineCalls).loadChannels(str, null, i, list, continuationImpl);
    }

}
