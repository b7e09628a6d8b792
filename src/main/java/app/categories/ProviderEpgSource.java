/*
 * Value pair of provider name and EPG URL with field-wise equality, so two instances holding equal
 * strings compare equal and hash alike as set members or map keys.
 */
package app.categories;

public final class ProviderEpgSource {
    public final String epgUrl;
    public final String providerName;

    /**
     * Argument order is name then URL, the reverse of the field declaration order.
     */
    public ProviderEpgSource(String str, String str2) {
        this.providerName = str;
        this.epgUrl = str2;
    }

    @Override
    public final boolean equals(Object p1) {
        if (this == p1) {
            return true;
        }
        if (!(p1 instanceof ProviderEpgSource)) {
            return false;
        }
        ProviderEpgSource providerEpgSource = (ProviderEpgSource) p1;
        return this.providerName.equals(providerEpgSource.providerName) && this.epgUrl.equals(providerEpgSource.epgUrl);
    }

    @Override
    public final int hashCode() {
        // Multiplies providerName's hash by 31 and adds epgUrl's hash, covering the same two
        // fields equals compares; a null field makes this throw.
        return this.epgUrl.hashCode() + (this.providerName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ProviderEpgSource(providerName=" + this.providerName + ", epgUrl=" + this.epgUrl + ")";
    }
}
