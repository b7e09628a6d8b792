package app.content;

import java.time.Instant;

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

    /**
     * Returns a new range and never mutates this one; an unknown shift type falls through to the
     * failure call below.
     */
    public final ProgrammeRange shift(RangeShift type) {

        boolean isAbsolute = type instanceof AbsoluteShift;
        long start = this.start;
        long end = this.end;
        if (isAbsolute) {
            AbsoluteShift absoluteShift = (AbsoluteShift) type;
            long duration = absoluteShift.duration;
            // Current length of the range, taken as a millisecond duration.
            long length = j6.m_2.W(end - start, me.c_2.MILLISECONDS);
            // Amount still needed to reach the target duration; for example, a target of 60
            // minutes on a 45 minute range gives 15 minutes.
            long delta = me.a_2.j(duration, me.a_2.n(length));
            // A range already at or beyond the target is returned unchanged, because the shift may
            // only grow it.
            if (absoluteShift.increaseOnly && delta <= 0) {
                return this;
            }
            ye.o_2 timeStamp = new ye.o_2(Instant.ofEpochMilli(end));
            // Only the end moves; the start is kept.
            return new ProgrammeRange(start, timeStamp.a(delta).b());
        }
        if (!(type instanceof IncreaseShift)) {
            io.netty.channel.epoll.c_2.a();
            return null;
        }
        IncreaseShift increaseShift = (IncreaseShift) type;
        long prev = increaseShift.prev;
        // The start moves backwards by prev, so the range grows at both ends.
        long timeStamp2 = new ye.o_2(Instant.ofEpochMilli(start)).a(me.a_2.n(prev)).b();
        long future = increaseShift.future;
        return new ProgrammeRange(timeStamp2, new ye.o_2(Instant.ofEpochMilli(end)).a(future).b());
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
        StringBuilder prefix = a2.q_2.r(this.start, "ProgrammeRange(start=", ", end=");
        String result = androidx.media3.transformer.q_2.q(prefix, ")", this.end);
        return result;
    }
}
