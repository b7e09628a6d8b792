/*
 * Placeholder w0_2 that hands its three constructor values to the superclass and refuses every
 * callback: each of its seven overrides throws IllegalStateException at once, whatever connection
 * it receives.
 */
package androidx.room;

import storage.SqlDatabase;

public final class d0_2 extends w0_2 {
    public d0_2(int i, String str, String str2) {
        super(i, str, str2);
    }

    @Override
    public final void a(SqlDatabase connection) {
        // The throw comes before the connection is used, so the connection is left as it was.
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void b(SqlDatabase connection) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void c(SqlDatabase connection) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void d(SqlDatabase connection) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void e(SqlDatabase connection) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final void f(SqlDatabase connection) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public final v0_2 g(SqlDatabase connection) {
        // g likewise never returns a v0_2; callers see only the exception.
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
