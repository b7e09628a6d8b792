/*
 * Exposes a SqlOpenHelper through the single getter getDelegate.
 */
package androidx.room;

import sqlite.SqlOpenHelper;

public interface d_2 {
    SqlOpenHelper getDelegate();
}
