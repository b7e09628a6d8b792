/*
 * A GroupKey that wraps an XtreamProviderGroup. It takes its name from the group's display name
 * and bases equality, hash code and string form on the wrapped group.
 */
package app.categories;

public final class XtreamGroup extends GroupKey
{
    public final XtreamProviderGroup group;
    
    public XtreamGroup(final XtreamProviderGroup group) {
        this.group = group;
    }
    
    @Override
    public final String name() {
        return this.group.getDisplayName();
    }
    
    @Override
    public final boolean equals(final Object o) {
        // The same object is always equal to itself. Otherwise two XtreamGroup objects are equal
        // exactly when their groups are equal, and a null group here throws NullPointerException.
        if (this != o) {
            if (!(o instanceof XtreamGroup)) {
                return false;
            }
            if (!this.group.equals(((XtreamGroup)o).group)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        return this.group.hashCode();
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("XtreamGroup(group=");
        sb.append(this.group);
        sb.append(")");
        return sb.toString();
    }
}
