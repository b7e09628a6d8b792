/*
 * Holds a parent reference and a copy of the given node list, so later changes to the caller's
 * list don't show up in getNodes.
 */
package app.nav;

import java.util.ArrayList;
import java.util.Collection;

public final class CopiedNodeList extends CoilResult {
    public final Releasable parent;
    public final ArrayList items;

    public CopiedNodeList(Releasable parent, ArrayList items) {
        this.parent = parent;
        this.items = new ArrayList(items);
    }

    @Override
    public final Collection getNodes() {
        return this.items;
    }
}
