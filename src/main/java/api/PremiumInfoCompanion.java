/*
 * Returns the static PremiumInfoSerializer instance rather than building one per call.
 */
package api;

public final class PremiumInfoCompanion {
    public final lf.c_2 serializer() {
        return PremiumInfoSerializer.instance;
    }
}
