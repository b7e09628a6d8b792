/*
 * Hands out XtreamInfoSerializer.INSTANCE as the serializer for XtreamInfo values.
 */
package xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamInfoCompanion {
	public final KSerializer serializer() {
		return XtreamInfoSerializer.INSTANCE;
	}
}
