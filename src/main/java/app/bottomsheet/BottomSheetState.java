/*
 * Carries a bottom sheet's settings across a saved-state parcel. It is built either from a live
 * BottomSheetBehavior or from a parcel. writeToParcel writes the superclass state, then state,
 * peekHeight, fitToContents, hideable and skipCollapsed, in that order. The parcel constructor
 * reads them back in the same order, so the two must change together.
 */
package app.bottomsheet;

import app.runnables.ParcelableCreator;
import app.savedstate.SavedStateBase;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetState extends SavedStateBase {
    public static final Parcelable.Creator<BottomSheetState> CREATOR = new ParcelableCreator(4);
    public final int state;
    public final boolean hideable;
    public final boolean skipCollapsed;
    public final boolean fitToContents;
    public final int peekHeight;

    public BottomSheetState(Parcel in, ClassLoader loader) {
        super(in, loader);
        this.state = in.readInt();
        this.peekHeight = in.readInt();
        // Each boolean travels as an int: 1 is true and any other value reads as false.
        this.fitToContents = in.readInt() == 1;
        this.hideable = in.readInt() == 1;
        this.skipCollapsed = in.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.state);
        dest.writeInt(this.peekHeight);
        dest.writeInt(this.fitToContents ? 1 : 0);
        dest.writeInt(this.hideable ? 1 : 0);
        dest.writeInt(this.skipCollapsed ? 1 : 0);
    }

    /**
     * Takes a snapshot of the behavior's fields at construction time with an empty superclass
     * state, so later changes to the behavior do not reach this object.
     */
    public BottomSheetState(BottomSheetBehavior<?> behavior) {
        super(AbsSavedState.EMPTY_STATE);
        this.state = behavior.L;
        this.peekHeight = behavior.e;
        this.fitToContents = behavior.b;
        this.hideable = behavior.I;
        this.skipCollapsed = behavior.J;
    }
}
