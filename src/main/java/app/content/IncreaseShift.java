package app.content;

/**
 * Range shift that moves the start earlier by prev and the end later by future.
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
        long prevDuration = this.prev;
        String prevText = me.a_2.m(prevDuration);
        long futureDuration = this.future;
        return androidx.media3.transformer.q_2.o("Increase(prev=", prevText, ", future=", me.a_2.m(futureDuration), ")");
    }
}
