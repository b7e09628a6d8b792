/*
 * Returns the static TrialInfoSerializer instance rather than building one per call.
 */
package api;

public final class TrialInfoCompanion {
    public final lf.c_2 serializer() {
        return TrialInfoSerializer.instance;
    }
}
