/*
 * Adds nothing to b0_2; implementers get only its single runInTransaction method.
 */
package androidx.room;

public interface h1_2 extends b0_2 {}
