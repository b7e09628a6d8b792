/*
 * Singleton flow collector that logs the size of each emitted Map at debug level; a 40-entry map
 * logs Cached 40 TMDB items, and a non-Map value throws ClassCastException.
 */
package app.background;

import android.util.Log;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TmdbCacheLogger implements FlowCollector {

    public static final TmdbCacheLogger INSTANCE = new TmdbCacheLogger();

    @Override
    public final Object emit(Object object, Continuation continuation) {
        Log.d("⚡ PERF", "✓ Cached " + ((Map) object).size() + " TMDB items");
        return Unit.INSTANCE;
    }
}
