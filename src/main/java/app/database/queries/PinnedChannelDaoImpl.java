/*
 * Implements the pinned-channel DAO by wrapping each operation in a small query object and handing
 * it to CursorUtil.performSuspending together with the shared database. Reads pass the flags
 * (true, false) and return the helper's result directly. Writes pass (false, true) and turn any
 * finished result into Unit. The observing method instead builds a Flow through Notifier, using
 * the same kind of query object.
 */
package app.database.queries;

import com.m3u.data.database.M3UDatabase_Impl;
import com.m3u.data.database.dao.PinnedChannelDao;
import com.m3u.data.database.model.PinnedChannel;

import adapters.ObjectArgQuery;
import androidx.room.RoomDatabase;
import dbutil.CursorUtil;
import flows.Notifier;
import io.ktor.websocket.IntArgQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class PinnedChannelDaoImpl implements PinnedChannelDao {

    /**
     * The shared database that every method passes to the helpers.
     */
    public final RoomDatabase __db;
    public final MultiEntityInsertAdapter __insertAdapterOfPinnedChannel;

    public PinnedChannelDaoImpl(M3UDatabase_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfPinnedChannel = new MultiEntityInsertAdapter(5);
    }

    @Override
    public final Object clearByProfile(int profileId, Continuation continuation) {
        // The profile id is the only bound value; the second argument selects the query kind
        // inside IntArgQuery.
        IntArgQuery query = new IntArgQuery(profileId, 25);
        Object result = CursorUtil.performSuspending(this.__db, continuation, query, false, true);
        // A suspended call must return the COROUTINE_SUSPENDED marker unchanged so the coroutine
        // can resume later; otherwise the write has finished and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object getCount(int profileId, Continuation continuation) {
        IntArgQuery query = new IntArgQuery(profileId, 24);
        // The result is returned as produced, whether it is a value or the suspension marker.
        return CursorUtil.performSuspending(this.__db, continuation, query, true, false);
    }

    @Override
    public final Object isPinned(int profileId, int channelId, Continuation continuation) {
        ChannelComposablesKt query = new ChannelComposablesKt(profileId, channelId, 14);
        return CursorUtil.performSuspending(this.__db, continuation, query, true, false);
    }

    @Override
    public final Flow observeByProfile(int profileId) {
        // The flow is given the table it depends on, pinned_channels.
        String[] tables = new String[]{"pinned_channels"};
        IntArgQuery query = new IntArgQuery(profileId, 23);
        return Notifier.createFlow(this.__db, false, tables, query);
    }

    @Override
    public final Object pin(PinnedChannel channel, Continuation continuation) {
        // The DAO itself is passed along with the channel, so the query object can reach this
        // instance's members.
        ObjectArgQuery query = new ObjectArgQuery(this, channel, 20);
        Object result = CursorUtil.performSuspending(this.__db, continuation, query, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object unpin(int profileId, int streamId, Continuation continuation) {
        ChannelComposablesKt query = new ChannelComposablesKt(profileId, streamId, 15);
        Object result = CursorUtil.performSuspending(this.__db, continuation, query, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
