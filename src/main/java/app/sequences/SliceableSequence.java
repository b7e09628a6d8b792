/*
 * A sequence that can return a shortened view through drop and take.
 */
package app.sequences;

public interface SliceableSequence extends ObjectIterable {
    ObjectIterable drop(int i);

    ObjectIterable take(int i);
}
