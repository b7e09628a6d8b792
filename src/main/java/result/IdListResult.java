/*
 * Holds a list of ids and an optional token as a Parcelable whose Status depends only on whether
 * the token is present.
 */
package result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import legacy.SeenUpdateQuery;

import app.util.IconsDefaults;

public final class IdListResult extends parcel.CoilResult implements SeenUpdateQuery {
    public static final Parcelable.Creator<IdListResult> CREATOR = new android.support.v4.media.a_2(11);
    public final List ids;
    public final String token;

    public IdListResult(String token, ArrayList ids) {
        this.ids = ids;
        this.token = token;
    }

    @Override
    public final Status getStatus() {
        // A non-null token gives Status.m and a null token gives Status.o, whatever the id list
        // holds.
        return this.token != null ? Status.m : Status.o;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int n2 = IconsDefaults.beginWriteHeader(parcel, 20293);
        // The ids go in field 1 and the token in field 2; writeStringList takes the field id as
        // its last argument, unlike writeString.
        IconsDefaults.writeStringList(parcel, this.ids, 1);
        IconsDefaults.writeString(parcel, 2, this.token);
        IconsDefaults.finishWriteHeader(parcel, n2);
    }
}
