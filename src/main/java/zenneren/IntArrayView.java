/*
 * Exposes the range [offset, end) of an int array as a java.util.List of Integers without copying
 * it. A view position is shifted by offset to reach the array, size is end minus offset, and
 * subList builds further views over the same array. As a result, writes through set are seen by
 * every view and by the array's owner. The class relies on a non-empty range, because isEmpty and
 * toString do not check for one.
 */
package zenneren;

import dg.l_2;

import j6.r_2;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/** A fixed-size list view over the range {@code [offset, end)} of an {@code int[]}; writes go through to the array. */
public final class IntArrayView extends AbstractList
        implements
        RandomAccess, Serializable {
    public final int[] values;
    public final int offset;
    public final int end;

    public IntArrayView(int offset, int end, int[] values) {
        this.values = values;
        this.offset = offset;
        this.end = end;
    }

    @Override
    public final boolean contains(Object o) {
        return o instanceof Integer && l_2.P(((Integer) o), offset, end, values) != -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        // Any other list is compared by AbstractList's element-by-element rule. hashCode gives the
        // same value as List.hashCode, so lists that compare equal also hash alike.
        if (!(o instanceof IntArrayView)) return super.equals(o);
        IntArrayView that = (IntArrayView) o;
        int size = size();
        if (that.size() != size) return false;
        for (int i = 0; i < size; i++) {
            if (values[offset + i] != that.values[that.offset + i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        r_2.q(i, this.size());
        return values[offset + i];
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = offset; i < end; i++) {
            hash = 31 * hash + values[i];
        }
        return hash;
    }

    @Override
    public final int indexOf(Object o) {
        if (o instanceof Integer) {
            int index = l_2.P(((Integer) o), offset, end, values);
            if (index >= 0) {
                return index - offset;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o instanceof Integer) {
            int target = (Integer) o;
            // Scans backward from the last slot. For example, offset 2 and end 5 over {9, 9, 7, 8,
            // 7} find 7 at array index 4 and return 2. A miss stops at offset minus 1, and both
            // that case and offset 0 yield -1.
            int i = end - 1;
            for (; i >= offset; i--) {
                if (values[i] == target) {
                    break;
                }
            }
            if (i >= 0) {
                return i - offset;
            }
        }
        return -1;
    }

    @Override
    public final Object set(int i, Object replacement) {
        // A null replacement throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException; both happen before the array is written.
        Integer replacement0 = (Integer) replacement;
        r_2.q(i, this.size());
        i += offset;
        int old = values[i];
        values[i] = replacement0;
        return old;
    }

    @Override
    public final int size() {
        return end - offset;
    }

    @Override
    public final List subList(int startIndex, int endIndex) {
        r_2.z(startIndex, endIndex, this.size());
        // An empty range returns Collections.emptyList() instead of a view, which keeps every view
        // built here non-empty. Indices are relative, so subList(1, 3) on a view with offset 4
        // covers array indices 5 and 6.
        if (startIndex == endIndex) {
            return Collections.emptyList();
        }
        return new IntArrayView(offset + startIndex, offset + endIndex, values);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(this.size() * 5);
        builder.append('[').append(values[offset]);
        for (int i = offset + 1; i < end; i++) {
            builder.append(", ").append(values[i]);
        }
        builder.append(']');
        return builder.toString();
    }
}
