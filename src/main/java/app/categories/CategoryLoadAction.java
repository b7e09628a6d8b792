/*
 * Starts a background reload of categories when called as a no-argument callback. It logs the
 * current category selection, sets one of the shared state holders to true, and launches a
 * TvProfileEditContinuation in the given coroutine scope. The captured holders are fixed at
 * construction and passed on as they are, so the continuation works on the same state objects the
 * caller observes. invoke does not wait for the load: it returns Unit as soon as the coroutine is
 * launched.
 */
package app.categories;

import android.util.Log;

import androidx.media3.transformer.TransformerUtil;

import java.util.List;

import coroutines.Builders;
import app.ui.home.CoroutineScope;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.tv.profile.TvProfileEditContinuation;
import repositories.CategoryRepository;
import runtime.BooleanState;
import runtime.MutableState;
import app.coroutines2.CoroutineCalls;

public final class CategoryLoadAction implements Function0 {
    public final CoroutineScope scope;
    public final CoroutineCalls playlistSource;
    public final CategoryRepository playlistRepository;
    public final MutableState categoriesState;
    public final MutableState playlistsState;
    public final MutableState visibleState;
    public final MutableState loadingState;
    public final MutableState refreshState;
    public final BooleanState selectedCategories;

    public CategoryLoadAction(CoroutineScope scope, CoroutineCalls coroutine, CategoryRepository categoryRepository, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, BooleanState selectedCategories) {
        this.scope = scope;
        this.playlistSource = coroutine;
        this.playlistRepository = categoryRepository;
        this.categoriesState = mutableState;
        this.playlistsState = mutableState2;
        this.visibleState = mutableState3;
        this.loadingState = mutableState4;
        this.refreshState = mutableState5;
        this.selectedCategories = selectedCategories;
    }

    @Override
    public final Object invoke() {
        Log.d("TvProfileEditScreen", "\ud83d\udd04 Loading categories from playlists...");
        Log.d("TvProfileEditScreen", "\ud83d\udccb Currently selected: " + ((List) this.selectedCategories.getValue()).size() + " categories");
        List<String> selected = (List<String>) this.selectedCategories.getValue();

        // Only the first five selected names are logged. With 12 selected, five lines follow the
        // count line; with 3 selected, all three are logged; an empty selection logs none.
        for (String category : CollectionsKt.take(selected, 5)) {
            TransformerUtil.logWithPrefix("  - ", category, "TvProfileEditScreen");
        }

        MutableState categoriesState = this.categoriesState;
        // The flag is set before the launch, so it is already true when the continuation starts.
        // The same holder is passed to the continuation as its seventh argument.
        categoriesState.setValue(Boolean.TRUE);

        TvProfileEditContinuation continuation = new TvProfileEditContinuation(
                this.playlistRepository, this.playlistsState, this.playlistSource, this.visibleState, this.loadingState, this.refreshState, categoriesState, null
        );

        Builders.launch(this.scope, null, null, continuation, 3);
        return Unit.INSTANCE;
    }

}
