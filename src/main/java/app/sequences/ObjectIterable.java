/*
 * The minimal contract for anything that can hand out an Iterator.
 */
package app.sequences;

import java.util.Iterator;

public interface ObjectIterable {
    Iterator iterator();
}
