/*
 * Immutable pair of a programme count and a covered-channel count with value semantics: equals,
 * hashCode and toString each use both fields, so two instances with equal counts compare equal and
 * hash alike.
 */
package app.epg3;

public final class EpgSourceStats {
    public final int programmeCount;
    public final int coveredChannels;

    public EpgSourceStats(int programmeCount, int coveredChannels) {
        this.programmeCount = programmeCount;
        this.coveredChannels = coveredChannels;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.epg3.EpgSourceStats)) {
            return false;
        }
        app.epg3.EpgSourceStats that = (app.epg3.EpgSourceStats) other;
        return this.programmeCount == that.programmeCount && this.coveredChannels == that.coveredChannels;
    }

    @Override
    public int hashCode() {
        // Computes 31 * programmeCount + coveredChannels, since Integer.hashCode returns the value
        // itself; for example (10, 3) gives 313.
        return Integer.hashCode(this.programmeCount) * 31 + Integer.hashCode(this.coveredChannels);
    }

    @Override
    public String toString() {
        return "EpgSourceStats(programmeCount=" + this.programmeCount + ", coveredChannels=" + this.coveredChannels + ")";
    }
}
