/*
 * Runs one of two fixed remote calls on a device client and completes the paired task: mode 0
 * calls disconnect and yields null, while any other mode sends a one-way transaction with code 19
 * and yields Boolean.TRUE.
 */
package connect;

public final class ConnectionAction implements calls.ClientCall {
    public static final ConnectionAction DISCONNECT = new ConnectionAction(0);
    public static final ConnectionAction CHECK_CONNECTED = new ConnectionAction(1);
    public final int mode;

    public ConnectionAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object client0, Object callback) {
        int mode = this.mode;
        com.google.android.gms.common.internal.a_2 client = (device.DeviceClient) client0;
        tasks.TaskSource task = (tasks.TaskSource) callback;
        // Only 0 is matched explicitly, so CHECK_CONNECTED and any other mode value all take the
        // default branch.
        switch (mode) {
            case 0: {
                device.ApiDescriptor api = ContentTypeConverters.API;
                ((device.DeviceService) client.q()).disconnect();
                task.setResult(null);
                break;
            }
            default: {
                device.ApiDescriptor api = ContentTypeConverters.API;
                binder.RemoteProxy service = (device.DeviceService) client.q();
                service.transactOneWay(service.obtainData(), 19);
                task.setResult(Boolean.TRUE);
                break;
            }
        }
    }
}
