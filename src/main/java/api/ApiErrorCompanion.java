/*
 * Gives callers the shared ApiErrorSerializer singleton through an instance serializer() accessor.
 */
package api;

import lf.KSerializer;

public final class ApiErrorCompanion {
    public final KSerializer serializer() {
        return ApiErrorSerializer.INSTANCE;
    }
}
