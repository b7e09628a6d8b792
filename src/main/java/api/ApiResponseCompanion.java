/*
 * Returns a serializer for ApiResponse built around a caller-supplied payload serializer.
 */
package api;

public final class ApiResponseCompanion {
    /**
     * Builds a new ApiResponseSerializer on each call; nothing is cached here.
     */
    public final <T> lf.c_2 serializer(lf.c_2 typeSerial0) {
        return new ApiResponseSerializer(typeSerial0);
    }
}
