/*
 * Carries an activity result, made of a version, a result code and an optional Intent, as a
 * Parcelable that also reports a Status derived from the code.
 */
package result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import legacy.SeenUpdateQuery;

import app.util.IconsDefaults;

public final class ActivityResult extends parcel.CoilResult implements SeenUpdateQuery {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new android.support.v4.media.a_2(10);
    public final int version;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int version, int resultCode, Intent data) {
        this.version = version;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final Status getStatus() {
        // Only the result code decides the Status, and version and data play no part; for example,
        // code 0 gives Status.m and -1 gives Status.o.
        return this.resultCode == 0 ? Status.m : Status.o;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int n2 = IconsDefaults.beginWriteHeader(parcel, 20293);
        // Each int field is preceded by writeIntWithShift with its field id and 4, so ids 1 and 2
        // come before the raw version and resultCode values.
        IconsDefaults.writeIntWithShift(parcel, 1, 4);
        parcel.writeInt(this.version);
        IconsDefaults.writeIntWithShift(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        IconsDefaults.writeParcelable(parcel, 3, this.data, flags);
        IconsDefaults.finishWriteHeader(parcel, n2);
    }
}
