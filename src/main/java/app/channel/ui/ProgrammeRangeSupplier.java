/*
 * Reads two integer states held in $state.d. Variant 0 returns them as a Pair, and every other
 * variant returns true only when the first is 0 and the second is below 300.
 */
package app.channel.ui;

import app.suspend.b0_2;

import app.flow2.d0_2;

import kd.Pair;

import v0.e1_2;

import zd.Function0;

public final class ProgrammeRangeSupplier implements Function0 {
    public final int variant;
    public final d0_2 $state;

    public ProgrammeRangeSupplier(final d0_2 state, final int variant) {
        this.variant = variant;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                final b0_2 position = this.$state.d;
                final Integer index = ((e1_2) position.b).g();
                // Both values are read at call time, so the Pair is a snapshot that does not
                // follow later changes.
                final Integer offset = ((e1_2) position.c).g();
                return new Pair(index, offset);
            }
            case 1: {
                // For example, first 0 and second 299 give true, while first 0 with second 300, or
                // first 1 with second 0, give false.
                if (((e1_2) this.$state.d.b).g() == 0 && ((e1_2) this.$state.d.c).g() < 300) {
                    return true;
                }
                return false;
            }
            // Same test as variant 1, so any variant other than 0 behaves identically.
            default: {
                if (((e1_2) this.$state.d.b).g() == 0 && ((e1_2) this.$state.d.c).g() < 300) {
                    return true;
                }
                return false;
            }
        }
    }
}
