/*
 * Value type telling ProgrammeRange.shift to lengthen a range so it lasts a set number of
 * milliseconds; equals, hashCode and toString all cover both fields, so equal shifts hash alike.
 */
package app.content;

/**
 * Range shift (durations in milliseconds) that stretches a range's end to a fixed total duration.
 */
public final class AbsoluteShift implements RangeShift {
    public final long duration;
    public final boolean increaseOnly;

    public AbsoluteShift(long duration) {
        this.duration = duration;
        // Always true here, so shift leaves a range already at or above duration untouched.
        this.increaseOnly = true;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AbsoluteShift) {
            AbsoluteShift absoluteShift = (AbsoluteShift) other;
            return this.duration == absoluteShift.duration && this.increaseOnly == absoluteShift.increaseOnly;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.increaseOnly) + (Long.hashCode(this.duration) * 31);
    }

    public String toString() {
        long duration = this.duration;
        return "Absolute(duration=" + duration + "ms, increaseOnly=" + this.increaseOnly + ")";
    }
}
