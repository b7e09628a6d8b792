/*
 * Builds an exception for a failed resolution, keeping the values of every PendingQuery in the
 * context's pending list as a comma-separated message.
 */
package app.nav;

import java.util.ArrayList;
import java.util.Iterator;

public final class UnresolvedException extends Exception {
    public final String message;

    public UnresolvedException(ResolutionContext resolutionContext) {
        super("was not possible to resolve");
        StringBuilder sb = new StringBuilder();
        // The pending field is cast to ArrayList, and entries that are not PendingQuery are
        // skipped.
        Iterator it = ((ArrayList) resolutionContext.pending).iterator();
        while (it.hasNext()) {
            LiveCategoryChannelsQuery query = (LiveCategoryChannelsQuery) it.next();
            if (query instanceof PendingQuery) {
                sb.append(((PendingQuery) query).value.toString());
                sb.append(", ");
            }
        }
        if (sb.length() > 0) {
            // Drops the trailing separator, so values a and b give "a, b, " and then "a, b"; with
            // no pending values the message stays empty.
            sb.setLength(sb.length() - 2);
        }
        this.message = sb.toString();
    }
}
