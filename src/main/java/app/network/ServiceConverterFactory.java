/*
 * Converter factory for an HTTP client: for each requested type it looks up a serializer in the
 * registry's serializers module and wraps it with the shared RetrofitConfig, adding the Options
 * for request bodies. Each call performs a fresh lookup; nothing is cached here.
 */
package app.network;

import android.support.v4.media.session.RequestBodyConverter;
import app.legacy.core.MultiKindHolder;
import com.google.android.gms.internal.cast.SerializerLookup;
import config.RetrofitConfig;
import converter.Converter;
import converter.ConverterFactory;
import http.Retrofit;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import options.Options;
import registry.ConverterRegistry;
import serialization.DeserializationStrategy;
import serialization.KSerializer;

public final class ServiceConverterFactory extends ConverterFactory {

    public final Options options;
    public final RetrofitConfig retrofit;

    /**
     * Both values are kept for every converter this factory creates.
     */
    public ServiceConverterFactory(Options options, RetrofitConfig retrofitConfig) {
        this.options = options;
        this.retrofit = retrofitConfig;
    }

    @Override // converter.ConverterFactory
    public final Converter requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        // Explicit null checks: a null type or parameter-annotation array throws before any
        // lookup.
        type.getClass();
        annotationArr2.getClass();
        RetrofitConfig retrofitConfig = this.retrofit;
        KSerializer serializer = SerializerLookup.serializer(((ConverterRegistry) retrofitConfig.registry).serializersModule, type);
        Options options = this.options;
        return new RequestBodyConverter(28, options, serializer, retrofitConfig);
    }

    @Override // converter.ConverterFactory
    public final Converter responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        annotationArr.getClass();
        RetrofitConfig retrofitConfig = this.retrofit;
        // The looked-up serializer is cast to DeserializationStrategy, so a lookup result of
        // another type throws ClassCastException.
        return new MultiKindHolder(18, (DeserializationStrategy) SerializerLookup.serializer(((ConverterRegistry) retrofitConfig.registry).serializersModule, type), retrofitConfig, false);
    }
}
