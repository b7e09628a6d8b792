/*
 * Hands out XtreamInfoServerInfoSerializer.INSTANCE as the serializer for XtreamInfoServerInfo
 * values.
 */
package xtream;

import kotlinx.serialization.KSerializer;

public final class XtreamInfoServerInfoCompanion {
	public final KSerializer serializer() {
		return XtreamInfoServerInfoSerializer.INSTANCE;
	}
}
