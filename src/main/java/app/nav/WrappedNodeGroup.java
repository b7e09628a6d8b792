/*
 * Wraps a single channel node as a CoilResult whose getNodes yields an unmodifiable one-element
 * list; the class is left open to subclassing.
 */
package app.nav;

import java.util.Collection;
import java.util.Collections;

public class WrappedNodeGroup extends CoilResult {
    public final ChannelNode node;

    public WrappedNodeGroup(ChannelNode node) {
        this.node = node;
    }

    @Override
    public final Collection getNodes() {
        return Collections.singletonList(this.node);
    }
}
