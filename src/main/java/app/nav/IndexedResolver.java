/*
 * Declares a resolver that builds a query from a resolution context and an index.
 */
package app.nav;

public interface IndexedResolver extends ResolverBase {
    LiveCategoryChannelsQuery resolveAt(ResolutionContext resolutionContext, int index);
}
