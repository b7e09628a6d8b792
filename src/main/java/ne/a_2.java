/*
 * Holds a 128-bit value as two longs. Values are ordered as unsigned numbers with the high half
 * first, are equal only when both halves match, and render as 36 characters in the hyphenated
 * 8-4-4-4-12 layout.
 */
package ne;

import g8.e_2;

import java.io.Serializable;
import java.nio.charset.Charset;

public final class a_2 implements Comparable, Serializable {
    public static final a_2 i = new a_2(0L, 0L);
    public final long f;
    public final long c;

    public a_2(long mostSigBits, long leastSigBits) {
        this.c = mostSigBits;
        this.f = leastSigBits;
    }

    @Override
    public final int compareTo(Object other) {
        a_2 that = (a_2) other;
        long mine = this.c;
        long theirs = that.c;
        // Unsigned order puts a high half of -1 after one of 1.
        return mine != theirs ? Long.compareUnsigned(mine, theirs) : Long.compareUnsigned(this.f, that.f);
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof a_2) && this.c == ((a_2) other).c && this.f == ((a_2) other).f;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.c ^ this.f);
    }

    @Override
    public final String toString() {
        // Hyphens (45) sit at positions 8, 13, 18 and 23, and each gap holds two characters per
        // byte of the given range of that half.
        byte[] bytes = new byte[36];
        e_2.y(0, this.c, 0, 4, bytes);
        bytes[8] = 45;
        e_2.y(9, this.c, 4, 6, bytes);
        bytes[13] = 45;
        e_2.y(14, this.c, 6, 8, bytes);
        bytes[18] = 45;
        e_2.y(19, this.f, 0, 2, bytes);
        bytes[23] = 45;
        e_2.y(24, this.f, 2, 8, bytes);
        Charset charset = le.a_2.b;
        return new String(bytes, charset);
    }
}
