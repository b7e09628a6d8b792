/*
 * Immutable start/end pair in milliseconds that shift turns into a new range according to a
 * RangeShift, returning this same instance when an increase-only absolute shift would not grow it.
 */
package app.content;

import kotlin.NoWhenBranchMatchedException;

public final class ProgrammeRange {
    public final long end;
    public final long start;

    public ProgrammeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public final long getEnd() {
        return this.end;
    }

    public final long getStart() {
        return this.start;
    }

    public final ProgrammeRange shift(RangeShift type) {

        boolean isAbsolute = type instanceof AbsoluteShift;
        long start = this.start;
        long end = this.end;
        if (isAbsolute) {
            AbsoluteShift absoluteShift = (AbsoluteShift) type;
            long duration = absoluteShift.duration;
            // Current length of the range in milliseconds.
            long length = end - start;
            // delta is how far end must move for the range to last exactly duration: start 1000,
            // end 4000 and duration 5000 give length 3000, delta 2000 and a new end of 6000.
            long delta = duration - length;
            if (absoluteShift.increaseOnly && delta <= 0) {
                return this;
            }
            return new ProgrammeRange(start, end + delta);
        }
        if (!(type instanceof IncreaseShift)) {
            // Any RangeShift other than these two types ends here with
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
        IncreaseShift increaseShift = (IncreaseShift) type;
        // Start 1000, end 4000, prev 200 and future 500 give 800 to 4500; the long arithmetic has
        // no overflow check.
        return new ProgrammeRange(start - increaseShift.prev, end + increaseShift.future);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgrammeRange)) {
            return false;
        }
        if (this.start != ((ProgrammeRange) other).start) {
            return false;
        }
        return this.end == ((ProgrammeRange) other).end;
    }

    public int hashCode() {
        return Long.hashCode(this.end) + (Long.hashCode(this.start) * 31);
    }

    public String toString() {
        return "ProgrammeRange(start=" + this.start + ", end=" + this.end + ")";
    }
}
