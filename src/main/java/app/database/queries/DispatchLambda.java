/*
 * Runs one of fourteen actions chosen by caseId, using two objects captured at construction,
 * receiver and argument, plus the one object passed to invoke. Its branches cover several jobs.
 * One branch inserts entities through a DAO's entity adapter, and two store a key and index on
 * view-model state. Two build DisposeLambda instances without running them, and one forwards to a
 * two-argument function. Others register serializer descriptors, handle speech-recognition results
 * for a search query, and scale a packed two-float offset. Case 12 builds a new instance with case
 * 13, which the default branch runs, so those two cases form a chain.
 */
package app.database.queries;

import android.content.Intent;

import androidx.sqlite.SQLiteConnection;

import app.content2.ForyouViewModel;
import app.content2.MoviesViewModelState;
import app.search.SearchViewModel;
import app.ui.items.ItemLambda;
import app.ui.playlist.DisposeLambda;
import app.ui.playlist.ListLambda;

import com.m3u.data.database.model.TmdbCache;
import com.m3u.data.database.model.WatchHistory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Immutable after construction; the meaning of receiver, argument and the invoke parameter depends
 * entirely on caseId.
 */
public final class DispatchLambda implements Function1 {

    /**
     * Values 0 to 12 have their own branch; 13 and any larger or unlisted value go to the default
     * branch.
     */
    public final int caseId;

    /**
     * First captured object, cast per case: a DAO, a view model, a function, a serializer, a state
     * holder or a list.
     */
    public final Object receiver;

    /**
     * Second captured object, cast per case alongside receiver; a mismatch fails with
     * ClassCastException when invoked.
     */
    public final Object argument;

    /**
     * Fixes caseId to 11, storing the second parameter as receiver (the scale holder) and the
     * third as argument (the offset holder).
     */
    public DispatchLambda(s0.r0 source, t.p1_2 workManager, v0.z0_2 searchQuery) {
        this.caseId = 11;
        this.receiver = workManager;
        this.argument = searchQuery;
    }

    /**
     * General form: the caller supplies both captured objects and the case that will interpret
     * them.
     */
    public DispatchLambda(Object obj, Object obj3, int caseId) {
        this.caseId = caseId;
        this.receiver = obj;
        this.argument = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                TmdbCacheDaoImpl this$0 = (TmdbCacheDaoImpl) this.receiver;
                TmdbCache[] caches = (TmdbCache[]) this.argument;
                SQLiteConnection execSync = (SQLiteConnection) obj;
                // Hands the whole array to the DAO's entity adapter on the supplied connection;
                // the branch itself returns Unit.
                this$0.entityAdapter.P(execSync, caches);
                Unit unit = Unit.INSTANCE;
                return unit;

            case 1:
                WatchHistoryDaoImpl this$02 = (WatchHistoryDaoImpl) this.receiver;
                WatchHistory entities = (WatchHistory) this.argument;
                SQLiteConnection execSync2 = (SQLiteConnection) obj;
                this$02.entityAdapter.O(execSync2, entities);
                Unit unit2 = Unit.INSTANCE;
                return unit2;

            case 2:
                MoviesViewModelState this$03 = (MoviesViewModelState) this.receiver;
                String query = (String) this.argument;
                int stamp = (Integer) obj;
                // Records the captured query and the index passed at call time; unboxing a null
                // index throws NullPointerException.
                this$03.lastKey = query;
                this$03.lastIndex = stamp;
                Unit unit22 = Unit.INSTANCE;
                return unit22;

            case 3:
                MoviesViewModelState this$07 = (MoviesViewModelState) this.receiver;
                c0.d0_2 pState = (c0.d0_2) this.argument;
                // Only builds a DisposeLambda (its case 9) around the state and the pager value;
                // nothing runs until the caller uses it.
                return new DisposeLambda(this$07, pState, 9);

            case 4:
                Function2 provideDefaultCamera = (Function2) this.receiver;
                List tracks = (List) this.argument;
                String kedarData = (String) obj;
                // Forwards the captured list and the call-time string in that order, and discards
                // the function's return value.
                provideDefaultCamera.invoke(tracks, kedarData);
                Unit unit32 = Unit.INSTANCE;
                return unit32;

            case 5:
                lf.b_2 keySerializer = (lf.c_2) this.receiver;
                lf.b_2 valueSerializer = (lf.c_2) this.argument;
                nf.a_2 buffer = (nf.a_2) obj;
                // Registers the key descriptor before the value descriptor, so the element order
                // is key, then value.
                buffer.a(keySerializer.getDescriptor(), "key");
                buffer.a(valueSerializer.getDescriptor(), "value");
                Unit unit4 = Unit.INSTANCE;
                return unit4;

            case 6:
                v0.m2_2 x = (v0.m2_2) this.receiver;
                v0.m2_2 y = (v0.m2_2) this.argument;
                o1.q0 gesture = (o1.q0) obj;
                // Reads each state holder's current value as a Number and passes it to the gesture
                // object as a float.
                gesture.c(((Number) x.getValue()).floatValue());
                gesture.A(((Number) y.getValue()).floatValue());
                Unit unit5 = Unit.INSTANCE;
                return unit5;

            case 7:
                List airState = (List) this.receiver;
                Function1 itemContent = (Function1) this.argument;
                c0.h_2 marker = (c0.h_2) obj;
                // Only the first 20 entries are shown
                List airTracks = ld.m_2.X0(airState, 20);
                // count comes from the truncated list, so the item count and both item lambdas
                // agree: 35 entries give 20 items.
                int count = airTracks.size();
                ListLambda baseDensityFactor = new ListLambda(airTracks, 24);
                ItemLambda baseDensityFactor2 = new ItemLambda(airTracks, itemContent, 1);
                marker.o(count, null, baseDensityFactor, new d1.h_2(-632812321, baseDensityFactor2, true));
                Unit unit6 = Unit.INSTANCE;
                return unit6;

            case 8:
                SearchViewModel this$04 = (SearchViewModel) this.receiver;
                v0.z0_2 searchQuery = (v0.z0_2) this.argument;
                f.a_2 g = (f.a_2) obj;
                // Proceeds only when the result's code field equals -1 and the Intent carries a
                // non-empty results list; otherwise nothing changes.
                if (g.c == -1) {
                    Intent data = g.f;
                    ArrayList<String> stringArrayList = data != null ? data.getStringArrayListExtra("android.speech.extra.RESULTS") : null;
                    if (stringArrayList != null && !stringArrayList.isEmpty()) {
                        // Uses the first recognized phrase and writes it to both the local state
                        // holder and the view model's queryState, so the two stay in sync.
                        String query2 = stringArrayList.get(0);
                        String text = query2;
                        searchQuery.setValue(text);
                        re.t1_2 mutableStateFlow = this$04.queryState;
                        mutableStateFlow.l(null, text);
                    }
                }
                Unit unit7 = Unit.INSTANCE;
                return unit7;

            case 9:
                ForyouViewModel this$05 = (ForyouViewModel) this.receiver;
                String stamp2 = (String) this.argument;
                int beatBuffer = (Integer) obj;
                // Same bookkeeping as case 2, but on ForyouViewModel.
                this$05.lastKey = stamp2;
                this$05.lastIndex = beatBuffer;
                Unit unit8 = Unit.INSTANCE;
                return unit8;

            case 10:
                ForyouViewModel this$06 = (ForyouViewModel) this.receiver;
                c0.d0_2 pagerState = (c0.d0_2) this.argument;
                // Same as case 3, but builds DisposeLambda case 10 for ForyouViewModel.
                return new DisposeLambda(this$06, pagerState, 10);

            case 11:
                v0.m2_2 currentScale = (v0.m2_2) this.receiver;
                v0.z0_2 currentOffset = (v0.z0_2) this.argument;
                n1.e_2 drag = (n1.e_2) obj;
                // Offsets are two floats packed into one long (x high, y low); scale both
                // and store the result only when it differs from the current value
                long metalAlpha = drag.a;
                float lightGain = Float.intBitsToFloat((int) (metalAlpha >> 32));
                float materialSpread = Float.intBitsToFloat((int) (metalAlpha & 4294967295L));
                float spread = ((Number) currentScale.getValue()).floatValue();
                // Example: a drag of (3, -4) at scale 2 gives (6, -8).
                float lightGain2 = lightGain * spread;
                float lightGain3 = materialSpread * spread;
                long metalAlpha2 = ((n1.e_2) currentOffset.getValue()).a;
                // Writing only on a change avoids setting the state to an equal value, which would
                // otherwise repeat on every identical drag.
                if (Float.intBitsToFloat((int) (metalAlpha2 >> 32)) != lightGain2 || Float.intBitsToFloat((int) (metalAlpha2 & 4294967295L)) != lightGain3) {
                    long metalAlpha3 = ((long) Float.floatToRawIntBits(lightGain2)) << 32;
                    long lightGain4 = ((long) Float.floatToRawIntBits(lightGain3)) & 4294967295L;
                    currentOffset.setValue(new n1.e_2(lightGain4 | metalAlpha3));
                }
                Unit unit9 = Unit.INSTANCE;
                return unit9;

            case 12:
                o1.t0_2 innerPadding = (o1.t0_2) this.receiver;
                s0.p0 absPadding = (s0.p0) this.argument;
                l1.d_2 SubcomposeLayout = (l1.d_2) obj;
                // The padding object computes a result from the layout scope's constraints and
                // layout direction, and that result is captured for the next step.
                o1.j0_2 innerSize = innerPadding.f(SubcomposeLayout.c.b(), SubcomposeLayout.c.getLayoutDirection(), SubcomposeLayout);
                // The new instance runs the default branch later, holding the computed result and
                // the padding value.
                DispatchLambda scale = new DispatchLambda(innerSize, absPadding, 13);
                return SubcomposeLayout.c(new a0.s0_2(scale, 25));

            default:
                // Reached by case 13 instances built in case 12; receiver holds that computed
                // result and argument the padding value whose a() is passed on.
                o1.j0_2 materialPulse = (o1.j0_2) this.receiver;
                s0.p0 materialSheen = (s0.p0) this.argument;
                q1.e_2 start = (q1.e_2) obj;
                o1.o0.m(start, materialPulse, materialSheen.a());
                Unit unit10 = Unit.INSTANCE;
                return unit10;
        }
    }

}
