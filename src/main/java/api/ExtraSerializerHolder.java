/*
 * Returns the TmdbTvDetailsSerializer.INSTANCE field; no serializer is built here.
 */
package api;

public final class ExtraSerializerHolder {
    public final lf.c_2 serializer() {
        return TmdbTvDetailsSerializer.INSTANCE;
    }
}
