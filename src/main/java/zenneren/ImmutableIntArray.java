/*
 * Wraps an int[] as a value with element-wise equals, a list-style hash and a bracketed toString.
 * The constructor keeps the caller's array itself, not a copy, so the caller must not change that
 * array afterwards. size is fixed from the array's length at construction.
 */
package zenneren;

import j6.r_2;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
    /** Never modified by any method of this class. {@code size} shows its true size. */
    public final int[] values;
    public final int size;

    public ImmutableIntArray(int[] values) {
        int size = values.length;
        this.values = values;
        this.size = size;
    }

    public static ImmutableIntArray of(int e0) {
        return new ImmutableIntArray(new int[]{e0});
    }

    public final int get(int i) {
        r_2.q(i, size);
        return values[i];
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ImmutableIntArray)) return false;
        ImmutableIntArray that = (ImmutableIntArray) o;
        int size = that.size;
        if (this.size != size) return false;
        for (int i = 0; i < size; i++) {
            if (get(i) != that.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same formula as List.hashCode over boxed ints; for example [1, 2] gives 31 *
        // (31 * 1 + 1) + 2 = 994.
        int hash = 1;
        for (int i = 0; i < size; i++) {
            hash = 31 * hash + values[i];
        }
        return hash;
    }

    @Override
    public final String toString() {
        int size = this.size;
        if (size == 0) {
            return "[]";
        }
        // Five characters per element is only a starting capacity, and the builder grows as
        // needed.
        StringBuilder builder = new StringBuilder(size * 5);
        builder.append('[').append(values[0]);
        for (int i = 1; i < size; i++) {
            builder.append(", ").append(values[i]);
        }
        builder.append(']');
        return builder.toString();
    }
}
