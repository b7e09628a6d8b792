/*
 * Abstract base whose subclasses supply a name string, as XtreamGroup does.
 */
package app.categories;

public abstract class GroupKey
{
    public abstract String name();
}
