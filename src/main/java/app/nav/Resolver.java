/*
 * Declares a resolver that maps a query and a string to a resulting query.
 */
package app.nav;

public interface Resolver {
    LiveCategoryChannelsQuery resolve(LiveCategoryChannelsQuery query, String str);
}
