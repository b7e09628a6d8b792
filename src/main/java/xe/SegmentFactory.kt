/*
 * Builds a SemaphoreSegment from an id and the previous segment, with 0 as the third argument.
 */
package xe

public class f_2 : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
