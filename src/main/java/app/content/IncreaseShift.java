package app.content;

/**
 * Range shift (durations in milliseconds) that moves the start earlier by prev and the end later by future.
 */
public final class IncreaseShift implements RangeShift {
    public final long future;
    public final long prev;

    public IncreaseShift(long prev, long future) {
        this.prev = prev;
        this.future = future;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IncreaseShift)) {
            return false;
        }
        IncreaseShift increaseShift = (IncreaseShift) other;
        return this.prev == increaseShift.prev && this.future == increaseShift.future;
    }

    @Override
    public int hashCode() {
        // Hash combines both fields so it agrees with equals.
        return Long.hashCode(this.future) + (Long.hashCode(this.prev) * 31);
    }

    public String toString() {
        return "Increase(prev=" + this.prev + "ms, future=" + this.future + "ms)";
    }
}
