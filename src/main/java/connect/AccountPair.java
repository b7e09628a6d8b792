/*
 * Holds two PairEntry values as an immutable Parcelable pair, with equality over both fields and a
 * parcel layout written through the IconsDefaults header helpers.
 */
package connect;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.IconsDefaults;

import java.util.Arrays;

public final class AccountPair extends parcel.CoilResult {

    public static final Parcelable.Creator<AccountPair> CREATOR = new ChannelSource2(3);
    public final PairEntry first;
    public final PairEntry second;

    public AccountPair(PairEntry first, PairEntry second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object objectToCompare) {
        if (this == objectToCompare) {
            return true;
        }
        if (!(objectToCompare instanceof AccountPair)) {
            return false;
        }
        AccountPair accountPair = (AccountPair) objectToCompare;
        // Two pairs are equal only when both positions match in order, so swapping first and
        // second gives a different pair.
        return device.Equality.areEqual(first, accountPair.first) && device.Equality.areEqual(
                second,
                accountPair.second);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, in the same order.
        return Arrays.hashCode(
                new Object[]{first, second});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int n = IconsDefaults.beginWriteHeader(parcel, 20293);
        // Field ids 2 and 3 tag first and second, and finishWriteHeader must receive the value
        // that beginWriteHeader returned so the header can be completed.
        IconsDefaults.writeParcelable(parcel, 2, first, flags);
        IconsDefaults.writeParcelable(parcel, 3, second, flags);
        IconsDefaults.finishWriteHeader(parcel, n);
    }
}
