/*
 * Binds a DAO and a Channel into a function that runs one channel-table action on the SQLite
 * connection it is later invoked with.
 */
package app.database.queries;

import androidx.sqlite.SQLiteConnection;
import com.m3u.data.database.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChannelAction implements Function1 {
    public final int kind;
    public final ChannelDaoImpl dao;
    public final Channel channel;

    public ChannelAction(ChannelDaoImpl channelDaoImpl, Channel channel, int kind) {
        this.kind = kind;
        this.dao = channelDaoImpl;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        // Kind 0 returns whatever the insert adapter gives back; any other kind goes to the delete
        // adapter and returns Unit.
        switch (kind) {
            case 0:
                return this.dao.insertAdapter.Q(_connection, this.channel);
            default:
                this.dao.deleteAdapter.V(_connection, this.channel);
                return Unit.INSTANCE;
        }
    }
}
