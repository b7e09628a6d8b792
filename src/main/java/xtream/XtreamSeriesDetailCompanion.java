/*
 * Hands out XtreamSeriesDetailSerializer.INSTANCE as the serializer for XtreamSeriesDetail values.
 */
package xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamSeriesDetailCompanion {
	public final KSerializer serializer() {
		return XtreamSeriesDetailSerializer.INSTANCE;
	}
}
