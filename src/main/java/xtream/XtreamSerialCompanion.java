/*
 * Hands out XtreamSerialSerializer.INSTANCE as the serializer for XtreamSerial values.
 */
package xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamSerialCompanion {
	public final KSerializer serializer() {
		return XtreamSerialSerializer.INSTANCE;
	}
}
