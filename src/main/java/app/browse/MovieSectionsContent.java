/*
 * Builds lazy-list content for three screens, chosen by kind: kind 0 lays out movie rows, kind 2
 * the matching TV-show rows, and kind 1 a channel list driven by a map. Kinds 0 and 2 read a
 * ForyouCategoriesState from the state holder. Each passes to c0.h_2.n, in order, an optional
 * latest row, one row per category, an optional watch-list row and a closing entry with a null
 * key. Kind 1 flattens the map's entries with m_2.b1 and hands their count and a
 * ChannelListContent to c0.h_2.p. The general Object fields are reinterpreted per kind, so each
 * constructor must be paired with the kind it sets.
 */
package app.browse;

import androidx.lifecycle.d1_2;

import app.channel.ui2.ChannelListContent;
import app.content2.CategorySection;
import app.content2.ForyouCategoriesState;
import app.content2.ForyouViewModel;
import app.content2.MoviesViewModelState;
import app.shows.ShowsScreenKt;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.collections.m_2;

import app.state.m2_2;
import app.state.z0_2;

public final class MovieSectionsContent implements Function1 {
    /**
     * 0 selects movies, 1 selects channels and any other value selects shows; the second
     * constructor always sets 1.
     */
    public final int kind;
    public final Object state;
    public final Function1 onMovieClick;
    public final Function1 onMoreClick;
    public final Object items;
    public final Object listState;
    public final Object pageState;
    public final Function onCategoryClick;
    public final Object watchList;

    /**
     * Used for kinds 0 and 2. items must be a MoviesViewModelState for kind 0 and a
     * ForyouViewModel otherwise, or the casts in invoke throw ClassCastException.
     */
    public MovieSectionsContent(z0_2 mutableState, Function1 function1, Function1 function12, d1_2 viewModel, z0_2 listState, z0_2 pageState, Function3 function3, z0_2 watchList, int i) {
        this.kind = i;
        this.state = mutableState;
        this.onMovieClick = function1;
        this.onMoreClick = function12;
        this.items = viewModel;
        this.listState = listState;
        this.pageState = pageState;
        this.onCategoryClick = function3;
        this.watchList = watchList;
    }

    /**
     * In the channel-list form the fields are reused under unrelated names: state holds the
     * padding, watchList the map and items the list. listState holds a Function1, and pageState
     * and onCategoryClick hold two Function2 callbacks.
     */
    public MovieSectionsContent(yc.f_2 paddingValues, Map map, List list, Function1 function1, Function1 function12, Function1 function13, Function2 function2, Function2 function22) {
        this.kind = 1;
        this.state = paddingValues;
        this.watchList = map;
        this.items = list;
        this.onMovieClick = function1;
        this.onMoreClick = function12;
        this.listState = function13;
        this.pageState = function2;
        this.onCategoryClick = function22;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                c0.h_2 LazyColumn = (c0.h_2) obj;
                z0_2 mutableState = (z0_2) this.state;
                // The latest-movies row is skipped when the list is empty, so its key appears only
                // when there is data.
                boolean isEmpty = ((ForyouCategoriesState) mutableState.getValue()).latestMovies.isEmpty();
                Function1 function1 = this.onMovieClick;
                if (!isEmpty) {
                    c0.h_2.n(LazyColumn, "recently_added_movies", new d1.h_2(-645473370, new BrowseRowsContent(function1, this.onMoreClick, (MoviesViewModelState) this.items, mutableState, (m2_2) this.listState, (m2_2) this.pageState, 0), true), 2);
                }
                for (CategorySection categorySection : (List<CategorySection>) ((ForyouCategoriesState) mutableState.getValue()).categories) {
                    // Keys are built from the category id, so id 12 gives category_section_12; two
                    // categories that share an id produce the same key.
                    String str = "category_section_".concat(categorySection.id);
                    c0.h_2.n(LazyColumn, str, new d1.h_2(299951217, new BrowseRowsContent(categorySection, function1, (Function3) this.onCategoryClick, str, (MoviesViewModelState) this.items, (m2_2) this.listState), true), 2);
                }
                z0_2 watchListState = (z0_2) this.watchList;
                if (!((List) watchListState.getValue()).isEmpty()) {
                    c0.h_2.n(LazyColumn, "watch_list_movies", new d1.h_2(-1660304241, new DetailContent(function1, (MoviesViewModelState) this.items, watchListState, (m2_2) this.listState, 0), true), 2);
                }
                // Added after every section with a null key, so it closes the list even when all
                // rows are empty.
                c0.h_2.n(LazyColumn, null, MovieListScreen.lambdaCache, 3);
                break;
            case 1:
                c0.h_2 LazyColumn2 = (c0.h_2) obj;
                yc.f_2 paddingValues = (yc.f_2) this.state;
                // Only fields a and c of the padding are forwarded to each channel row.
                float f = paddingValues.a;
                float f2 = paddingValues.c;
                Map map = (Map) this.watchList;
                List list2 = (List) this.items;
                Function1 function12 = (Function1) this.onMovieClick;
                Function1 function13 = this.onMoreClick;
                Function1 function14 = (Function1) this.listState;
                Function2 function2 = (Function2) this.pageState;
                Function2 function22 = (Function2) this.onCategoryClick;
                List list3 = m_2.b1(map.entrySet());
                // The item count passed is the number of map entries, so an empty map yields zero
                // items.
                c0.h_2.p(LazyColumn2, list3.size(), null, new d1.h_2(714537134, new ChannelListContent(list3, f, f2, list2, function12, function13, function14, function2, function22), true), 6);
                break;
            default:
                c0.h_2 LazyColumn3 = (c0.h_2) obj;
                z0_2 mutableState2 = (z0_2) this.state;
                // Mirrors kind 0 but reads latestSeries, uses the TV-show keys and ends with
                // ShowsScreenKt.contentLambda.
                boolean isEmpty2 = ((ForyouCategoriesState) mutableState2.getValue()).latestSeries.isEmpty();
                Function1 function15 = this.onMovieClick;
                if (!isEmpty2) {
                    c0.h_2.n(LazyColumn3, "new_tv_shows", new d1.h_2(2000928294, new BrowseRowsContent(function15, this.onMoreClick, (ForyouViewModel) this.items, mutableState2, (m2_2) this.listState, (m2_2) this.pageState, 2), true), 2);
                }
                for (CategorySection categorySection2 : (List<CategorySection>) ((ForyouCategoriesState) mutableState2.getValue()).categories) {
                    String str2 = "category_section_".concat(categorySection2.id);
                    c0.h_2.n(LazyColumn3, str2, new d1.h_2(1375724657, new BrowseRowsContent(categorySection2, function15, (Function3) this.onCategoryClick, str2, (ForyouViewModel) this.items, (m2_2) this.listState), true), 2);
                }
                z0_2 watchListState2 = (z0_2) this.watchList;
                if (!((List) watchListState2.getValue()).isEmpty()) {
                    c0.h_2.n(LazyColumn3, "watch_list_shows", new d1.h_2(-144079985, new DetailContent(function15, (ForyouViewModel) this.items, watchListState2, (m2_2) this.listState, 4), true), 2);
                }
                c0.h_2.n(LazyColumn3, null, ShowsScreenKt.contentLambda, 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
