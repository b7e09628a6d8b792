/*
 * Records SQL text and bound arguments, then replays the arguments onto another binder. Values sit
 * in parallel arrays indexed by 1-based position, with types[i] saying which array holds position
 * i. obtain reuses the smallest pooled instance with enough capacity, and release returns an
 * instance to the pool.
 */
package androidx.room;

import checks.Checks;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import sqlite.SqlProgram;
import sqlite.SqlProgramBinder;

public final class a1_2 implements SqlProgram, SqlProgramBinder {
    /**
     * Keyed by capacity and guarded by locking the map itself; a second instance of a capacity
     * already pooled replaces the first.
     */
    public static final TreeMap POOL = new TreeMap();
    public final int capacity;
    public final byte[][] blobs;
    public int bindCount;
    public final double[] doubles;
    public final long[] longs;
    public final String[] strings;
    public volatile String sql;
    /**
     * Per-position code: 1 null, 2 long, 3 double, 4 string, 5 blob. A 0 means unbound, and bindTo
     * skips it.
     */
    public final int[] types;

    public static final a1_2 obtain(int i, String query) {
        TreeMap treeMap = POOL;
        synchronized (treeMap) {
            // Finds the smallest capacity that is at least i. For example, with pooled sizes 2, 8
            // and 16, a request for 5 takes the size-8 instance and leaves 2 and 16.
            Map.Entry ceilingEntry = treeMap.ceilingEntry(Integer.valueOf(i));
            if (ceilingEntry != null) {
                treeMap.remove(ceilingEntry.getKey());
                a1_2 value = (a1_2) ceilingEntry.getValue();
                value.sql = query;
                value.bindCount = i;
                return value;
            }
        }
        // Nothing large enough was pooled, so a new instance sized exactly to i is made outside
        // the lock.
        a1_2 reusableStatement = new a1_2(i);
        reusableStatement.sql = query;
        reusableStatement.bindCount = i;
        return reusableStatement;
    }

    @Override // sqlite.SqlProgramBinder
    public final void bindBlob(int i, byte[] value) {
        // Positions above capacity throw ArrayIndexOutOfBoundsException. A value of another type
        // left at the same position stays in its array, but bindTo ignores it.
        this.types[i] = 5;
        this.blobs[i] = value;
    }

    @Override // sqlite.SqlProgramBinder
    public final void bindDouble(int i, double d) {
        this.types[i] = 3;
        this.doubles[i] = d;
    }

    @Override // sqlite.SqlProgramBinder
    public final void bindLong(int i, long j) {
        this.types[i] = 2;
        this.longs[i] = j;
    }

    @Override // sqlite.SqlProgramBinder
    public final void bindNull(int i) {
        this.types[i] = 1;
    }

    @Override // sqlite.SqlProgramBinder
    public final void bindString(int i, String value) {
        this.types[i] = 4;
        this.strings[i] = value;
    }

    @Override
    public final void close() {
    }

    @Override // sqlite.SqlProgram
    public final String getSql() {
        String str = this.sql;
        if (str != null) {
            return str;
        }
        Checks.checkFailed("Required value was null.");
        return null;
    }

    public final void release() {
        TreeMap treeMap = POOL;
        synchronized (treeMap) {
            treeMap.put(Integer.valueOf(this.capacity), this);
            // Keep the pool small by dropping the largest statements first
            if (treeMap.size() > 15) {
                // Trims to 10 entries once more than 15 are pooled; for example, 16 entries lose
                // their 6 largest capacities.
                int size = treeMap.size() - 10;
                Iterator it = treeMap.descendingKeySet().iterator();
                while (true) {
                    int i = size - 1;
                    if (size <= 0) {
                        break;
                    }
                    it.next();
                    it.remove();
                    size = i;
                }
            }
        }
    }

    @Override // sqlite.SqlProgram
    public final void bindTo(SqlProgramBinder statement) {
        int i = this.bindCount;
        // With bindCount 0 nothing is bound; otherwise positions 1 through bindCount are replayed
        // in order.
        if (1 <= i) {
            int i2 = 1;
            while (true) {
                int i3 = this.types[i2];
                if (i3 == 1) {
                    statement.bindNull(i2);
                } else if (i3 == 2) {
                    statement.bindLong(i2, this.longs[i2]);
                } else if (i3 == 3) {
                    statement.bindDouble(i2, this.doubles[i2]);
                } else if (i3 == 4) {
                    String str = this.strings[i2];
                    if (str == null) {
                        Checks.requireFailed("Required value was null.");
                        return;
                    }
                    statement.bindString(i2, str);
                } else if (i3 == 5) {
                    byte[] bArr = this.blobs[i2];
                    if (bArr == null) {
                        Checks.requireFailed("Required value was null.");
                        return;
                    }
                    statement.bindBlob(i2, bArr);
                }
                if (i2 == i) {
                    return;
                } else {
                    i2++;
                }
            }
        }
    }

    public a1_2(int i) {
        this.capacity = i;
        // One extra slot lets position i index the arrays directly; slot 0 stays unused.
        int i2 = i + 1;
        this.types = new int[i2];
        this.longs = new long[i2];
        this.doubles = new double[i2];
        this.strings = new String[i2];
        this.blobs = new byte[i2][];
    }
}
