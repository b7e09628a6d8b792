/*
 * Holds a version number, connection options and an account resolution as a Parcelable, written as
 * three tagged fields in order.
 */
package result;

import android.os.Parcel;
import android.os.Parcelable;

import certificate.ConnectionOutcome;

import app.util.IconsDefaults;

import common.AccountResolution;

public final class ConfigResponse extends parcel.CoilResult {
    public static final Parcelable.Creator<ConfigResponse> CREATOR = new android.support.v4.media.a_2(12);
    public final int version;
    public final ConnectionOutcome options;
    public final AccountResolution config;

    public ConfigResponse(int version, ConnectionOutcome options, AccountResolution config) {
        this.version = version;
        this.options = options;
        this.config = config;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int n2 = IconsDefaults.beginWriteHeader(parcel, 20293);
        // The version is written as field 1, with size argument 4 followed by its int, and the two
        // parcelables follow as fields 2 and 3; a reader must use these same ids.
        IconsDefaults.writeIntWithShift(parcel, 1, 4);
        parcel.writeInt(this.version);
        IconsDefaults.writeParcelable(parcel, 2, this.options, flags);
        IconsDefaults.writeParcelable(parcel, 3, this.config, flags);
        IconsDefaults.finishWriteHeader(parcel, n2);
    }
}
