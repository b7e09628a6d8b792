package app.content;

/**
 * How {@link ProgrammeRange#shift} moves a range: {@link AbsoluteShift} or {@link IncreaseShift}.
 */
public interface RangeShift {
}
