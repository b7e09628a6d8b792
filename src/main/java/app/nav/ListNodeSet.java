/*
 * Passes the list straight to the SelectionUtils constructor and adds no behavior of its own.
 */
package app.nav;

import java.util.List;

public final class ListNodeSet extends SelectionUtils {
    public ListNodeSet(List list) {
        super(list);
    }
}
