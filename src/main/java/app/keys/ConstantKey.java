/*
 * A key with no state: every ConstantKey equals every other one, and all share one fixed hash
 * code.
 */
package app.keys;

import java.util.Objects;

public final class ConstantKey {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ConstantKey);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(0, 1, 0, 0, 0, Boolean.FALSE);
    }
}
