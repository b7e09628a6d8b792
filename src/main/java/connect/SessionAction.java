/*
 * Sends a token to a device service over one-way binder transactions and then completes the task
 * with null. The constructor that is chosen sets the mode. The (connection, session, token) form
 * gives mode 0, which sends code 12 only when a session is present. The (connection, token,
 * session) form gives mode 1, which always sends code 12 and then sends code 11 when a session is
 * present. Both modes check the shared connection's state before they touch the service.
 */
package connect;

import android.os.Parcel;

import util.ChannelCategoryQuery;

public final class SessionAction implements calls.ClientCall {
    public final int mode;
    public final ContentTypeConverters connection;
    public final ChannelCategoryQuery session;
    public final String token;

    public SessionAction(ContentTypeConverters connection, ChannelCategoryQuery session, String token) {
        this.mode = 0;
        this.connection = connection;
        this.session = session;
        this.token = token;
    }

    public SessionAction(ContentTypeConverters connection, String token, ChannelCategoryQuery session) {
        this.mode = 1;
        this.connection = connection;
        this.token = token;
        this.session = session;
    }

    @Override
    public final void accept(Object client0, Object callback) {
        int mode = this.mode;
        com.google.android.gms.common.internal.a_2 client = (device.DeviceClient) client0;
        tasks.TaskSource task = (tasks.TaskSource) callback;
        switch (mode) {
            case 0: {
                // The check reads connectionState when the action runs, not when it is built, so a
                // change to the shared connection after construction still counts.
                common.Checks.checkState("Not active connection", this.connection.connectionState != 1);
                if (this.session != null) {
                    binder.RemoteProxy service = (device.DeviceService) client.q();
                    Parcel parcel = service.obtainData();
                    parcel.writeString(this.token);
                    service.transactOneWay(parcel, 12);
                }
                task.setResult(null);
                break;
            }
            default: {
                common.Checks.checkState("Not active connection", this.connection.connectionState != 1);
                {
                    // Each transaction obtains a fresh data parcel and writes only the token, so
                    // codes 12 and 11 carry the same payload.
                    binder.RemoteProxy service = (device.DeviceService) client.q();
                    Parcel parcel = service.obtainData();
                    parcel.writeString(this.token);
                    service.transactOneWay(parcel, 12);
                }
                if (this.session != null) {
                    binder.RemoteProxy service = (device.DeviceService) client.q();
                    Parcel parcel = service.obtainData();
                    parcel.writeString(this.token);
                    service.transactOneWay(parcel, 11);
                }
                task.setResult(null);
                break;
            }
        }
    }
}
