/*
 * Hands out XtreamSeriesSerializer.INSTANCE as the serializer for XtreamSeries values.
 */
package xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamSeriesCompanion {
	public final KSerializer serializer() {
		return XtreamSeriesSerializer.INSTANCE;
	}
}
