/*
 * Builds one of four browse rows and hands its data to ContextMenuBody: the latest movies, the
 * channels of a category paired with the movies state, the latest series, or the channels of a
 * category paired with an EPG state. Compose invokes the instance as a composable lambda, and the
 * int fixed or passed at construction picks the branch; each branch casts the generic fields back
 * to the types its constructor stored. Every branch caps the shown items at 20 and flattens the
 * shared settings map into six per-field maps. Its callbacks are remembered so they are rebuilt
 * only when their inputs change, and it reports a selected index only when the view state's
 * selected row key matches this row's key.
 */
package app.browse

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.background.ChannelClick
import app.flow2.c_2
import app.flow2.d0_2
import app.content2.CategorySection
import content.EpgState
import app.content2.ForyouCategoriesState
import app.content2.MoviesViewModelState
import contextmenu.ContextMenuBody
import kotlin.jvm.internal.Intrinsics
import app.profile.loading.Action
import app.database.queries.DispatchLambda
import shows.ShowsLambda
import shows.rememberShowState
import app.tmdb.SectionSettings
import androidx.compose.runtime.State as ReadOnlyState

/** Content of one browse row; the constructor used decides which row is shown. */
class BrowseRowsContent : Function3<c_2, Composer, Int, Unit> {
    /**
     * Branch selector read by invoke: 0 is the latest movies, 1 a category with the movies state,
     * 2 the latest series, and any other value (3 from the second constructor) a category with the
     * EPG state.
     */
    val caseId: Int
    /**
     * item, section, source and title are typed Any? because each constructor stores different
     * kinds of values in them; invoke casts them back per branch, so a value of the wrong type for
     * the chosen caseId fails with a cast exception there.
     */
    val item: Any?
    val onSeeAll: (Any?) -> Unit
    val section: Any?
    val source: Any?
    val title: Any?
    val itemsState: ReadOnlyState<Map<String, SectionSettings?>>

    /**
     * Builds the branch-1 row. section is the movies view state whose savedScroll, selectedRowKey
     * and selectedIndex drive the row, source is the three-argument callback captured by the items
     * lambda, and title is the row key used for row state and selection.
     */
    constructor(
        item: CategorySection,
        onSeeAll: (Any?) -> Unit,
        source: (Any?, Any?, Any?) -> Unit,
        title: String,
        section: MoviesViewModelState,
        itemsState: ReadOnlyState<Map<String, SectionSettings?>>,
    ) {
        this.caseId = 1
        this.item = item
        this.onSeeAll = onSeeAll
        this.section = section
        this.source = source
        this.title = title
        this.itemsState = itemsState
    }

    /**
     * Builds the branch-3 row, which invoke reaches through its else case. Compared with the first
     * constructor the roles move: section holds the three-argument callback, source holds the row
     * key string and title holds the EPG state.
     */
    constructor(
        item: CategorySection,
        onSeeAll: (Any?) -> Unit,
        section: (Any?, Any?, Any?) -> Unit,
        source: String,
        title: EpgState,
        itemsState: ReadOnlyState<Map<String, SectionSettings?>>,
    ) {
        this.caseId = 3
        this.item = item
        this.onSeeAll = onSeeAll
        this.section = section
        this.source = source
        this.title = title
        this.itemsState = itemsState
    }

    /**
     * Serves both fixed-key rows. caseId must be 0 with a MoviesViewModelState section or 2 with
     * an EpgState section, because invoke casts section to that type; title is an Int state read
     * as the row's total count, and source supplies the latest movies or series lists.
     */
    constructor(
        onSeeAll: (Any?) -> Unit,
        item: (Any?) -> Unit,
        section: ViewModel,
        source: MutableState<ForyouCategoriesState>,
        itemsState: ReadOnlyState<Map<String, SectionSettings?>>,
        title: ReadOnlyState<Int>,
        caseId: Int,
    ) {
        this.caseId = caseId
        this.item = item
        this.onSeeAll = onSeeAll
        this.section = section
        this.source = source
        this.title = title
        this.itemsState = itemsState
    }

    /**
     * Compose passes its changed bits in p3. When shouldExecute reports nothing to redo, the
     * branch calls skipToGroupEnd so the previous output is kept; otherwise it recomputes the row
     * and calls ContextMenuBody.
     */
    override fun invoke(p1: c_2, p2: Composer, p3: Int) {
        // Masks bits 0 and 4. p3 = 16 gives 16, so dirty is false and the body may be skipped; p3
        // = 17 gives 17 and p3 = 0 gives 0, neither equal to 16, so dirty is true.
        val dirty: Boolean = (p3 and 0x11) != 16
        val flags: Int = p3 and 1
        val caseId: Int = this.caseId
        when (caseId) { // Set by the constructor that created this instance
            // Latest movies row, keyed by the fixed string "recently_added_movies".
            0 -> {
                val item: (Any?) -> Unit = this.item as Function1<Any?, Unit>
                val section: MoviesViewModelState = this.section as MoviesViewModelState
                val source: MutableState<ForyouCategoriesState> = this.source as MutableState<ForyouCategoriesState>
                val title: ReadOnlyState<Int> = this.title as ReadOnlyState<Int>
                if (p2.shouldExecute(dirty, flags)) {
                    // At most 20 entries: with 35 latest movies only the first 20 are passed, with
                    // 8 all of them are passed, and an empty list yields an empty row.
                    val items: List<Any?> = source.value.latestMovies.take(20)
                    val changed1: Boolean = p2.changed(onSeeAll)
                    var rememberedValue1: Any? = p2.rememberedValue()
                    // The remembered slot is reused unless onSeeAll changed or the slot is still
                    // empty on first composition. Each rememberedValue call reads the next slot in
                    // order, so the sequence of remember blocks in a branch must stay the same
                    // between compositions.
                    if (changed1 || rememberedValue1 == Composer.Empty) {
                        rememberedValue1 = ChannelClick(10, onSeeAll)
                        p2.updateRememberedValue(rememberedValue1)
                    }
                    val dispatchLambda: (Any?) -> Unit = rememberedValue1 as Function1<Any?, Unit>
                    // All six maps share itemsState's keys and pull one field each. A null setting
                    // becomes a null label and icon or subtitle, 0.0f weight, 0 order and an empty
                    // tags list, so the entry "a" to null yields null, 0.0f, 0 and [] in the
                    // matching maps.
                    val result21: Map<String, String?> = itemsState.value.mapValues { it.value?.label }
                    val result22: Map<String, Float> = itemsState.value.mapValues { it.value?.weight ?: 0.0f }
                    val result23: Map<String, Int> = itemsState.value.mapValues { it.value?.order ?: 0 }
                    val result19: Map<String, String?> = itemsState.value.mapValues { it.value?.icon }
                    val result20: Map<String, String?> = itemsState.value.mapValues { it.value?.subtitle }
                    val result24: Map<String, List<String>> = itemsState.value.mapValues { it.value?.tags ?: emptyList() }
                    val changed2: Boolean = p2.changed(item)
                    var rememberedValue2: Any? = p2.rememberedValue()
                    if (changed2 || rememberedValue2 == Composer.Empty) {
                        rememberedValue2 = Action(6, item)
                        p2.updateRememberedValue(rememberedValue2)
                    }
                    val itemsRow: () -> Unit = rememberedValue2 as Function0<Unit>
                    val type: String = "recently_added_movies"
                    // The count comes from the title state rather than items.size, so it can
                    // exceed the 20 entries shown.
                    val totalCount: Int = title.value
                    val state2: d0_2 = rememberKeyedValue(type, section.savedScroll, p2, 6)
                    // xor(true) negates the equality. If selectedRowKey is "new_tv_shows" this row
                    // gets -1; only when it equals "recently_added_movies" does it receive
                    // section.selectedIndex.
                    val result26: Int = if ((Intrinsics.areEqual(section.selectedRowKey, type)).xor(true)) -1 else section.selectedIndex
                    // changedInstance compares the view state by reference, so MoviesLambda is
                    // rebuilt only when a different section object arrives.
                    val changed3: Boolean = p2.changedInstance(section)
                    var rememberedValue3: Any? = p2.rememberedValue()
                    if (changed3 || rememberedValue3 == Composer.Empty) {
                        rememberedValue3 = MoviesLambda(section, 0)
                        p2.updateRememberedValue(rememberedValue3)
                    }
                    // The heading is fixed here, and the flag passed as false is passed as true by
                    // the two category branches.
                    ContextMenuBody("All Movies", items, dispatchLambda, null, result21, result22, result23, result19, result20, result24, null, itemsRow, totalCount, false, 0.0f, 0.0f, 0.0f, state2, result26, rememberedValue3 as Function1<Any?, Unit>, p2, 6, 0, 254984)
                } else {
                    // Nothing relevant changed, so the composer keeps the previously emitted row.
                    p2.skipToGroupEnd()
                }
            }
            // Category row backed by the movies state. The row key is the title string, while the
            // heading shown is the category's displayName.
            1 -> {
                val item: CategorySection = this.item as CategorySection
                val section: MoviesViewModelState = this.section as MoviesViewModelState
                val source: (Any?, Any?, Any?) -> Unit = this.source as Function3<Any?, Any?, Any?, Unit>
                val title: String = this.title as String
                if (p2.shouldExecute(dirty, flags)) {
                    val title2: String = item.displayName
                    val items2: List<Any?> = item.channels.take(20)
                    val changed4: Boolean = p2.changed(onSeeAll)
                    var rememberedValue4: Any? = p2.rememberedValue()
                    if (changed4 || rememberedValue4 == Composer.Empty) {
                        rememberedValue4 = ChannelClick(12, onSeeAll)
                        p2.updateRememberedValue(rememberedValue4)
                    }
                    val dispatchLambda2: Function1<Any?, Unit> = rememberedValue4 as Function1<Any?, Unit>
                    val result21: Map<String, String?> = itemsState.value.mapValues { it.value?.label }
                    val result22: Map<String, Float> = itemsState.value.mapValues { it.value?.weight ?: 0.0f }
                    val result23: Map<String, Int> = itemsState.value.mapValues { it.value?.order ?: 0 }
                    val result19: Map<String, String?> = itemsState.value.mapValues { it.value?.icon }
                    val result20: Map<String, String?> = itemsState.value.mapValues { it.value?.subtitle }
                    val result24: Map<String, List<String>> = itemsState.value.mapValues { it.value?.tags ?: emptyList() }
                    // The non-short-circuit or makes both changed calls run every time. Compose's
                    // changed also records the value it compares, so skipping the second call with
                    // || would leave item's slot unrecorded and shift later comparisons.
                    val changed5: Boolean = p2.changed(source) or p2.changed(item)
                    var rememberedValue5: Any? = p2.rememberedValue()
                    if (changed5 || rememberedValue5 == Composer.Empty) {
                        rememberedValue5 = LiveCategoryChannelsQuery(source, item, 0)
                        p2.updateRememberedValue(rememberedValue5)
                    }
                    val itemsRow2: () -> Unit = rememberedValue5 as Function0<Unit>
                    // channelCount is the category's full size while items2 holds at most 20
                    // channels; for example, 140 channels report 140 with 20 shown.
                    val total: Int = item.channelCount
                    val state3: d0_2 = rememberKeyedValue(title, section.savedScroll, p2, 0)
                    // Same selection rule as the movies row but matched against title, so any row
                    // built with an equal title string receives the same selectedIndex.
                    val selectedShowIndex2: Int = if ((Intrinsics.areEqual(section.selectedRowKey, title)).xor(true)) -1 else section.selectedIndex
                    // Rebuilt when the view state object or the row key changes, since
                    // DispatchLambda captures both.
                    val changed6: Boolean = p2.changedInstance(section) or p2.changed(title)
                    var rememberedValue6: Any? = p2.rememberedValue()
                    if (changed6 || rememberedValue6 == Composer.Empty) {
                        rememberedValue6 = DispatchLambda(section, title, 2)
                        p2.updateRememberedValue(rememberedValue6)
                    }
                    ContextMenuBody(title2, items2, dispatchLambda2, null, result21, result22, result23, result19, result20, result24, null, itemsRow2, total, true, 0.0f, 0.0f, 0.0f, state3, selectedShowIndex2, rememberedValue6 as Function1<Any?, Unit>, p2, 0, 3072, 246792)
                } else {
                    p2.skipToGroupEnd()
                }
            }
            // Latest series row keyed by "new_tv_shows". section must be an EpgState, and the row
            // state comes from rememberShowState rather than rememberKeyedValue.
            2 -> {
                val item: (Any?) -> Unit = this.item as Function1<Any?, Unit>
                val section: EpgState = this.section as EpgState
                val source: MutableState<ForyouCategoriesState> = this.source as MutableState<ForyouCategoriesState>
                val title: ReadOnlyState<Int> = this.title as ReadOnlyState<Int>
                if (p2.shouldExecute(dirty, flags)) {
                    // Takes up to 20 of the latest series as the shows row.
                    val tvShows: List<Any?> = source.value.latestSeries.take(20)
                    val changed7: Boolean = p2.changed(onSeeAll)
                    var rememberedValue7: Any? = p2.rememberedValue()
                    if (changed7 || rememberedValue7 == Composer.Empty) {
                        rememberedValue7 = ChannelClick(16, onSeeAll)
                        p2.updateRememberedValue(rememberedValue7)
                    }
                    val dispatchLambda3: Function1<Any?, Unit> = rememberedValue7 as Function1<Any?, Unit>
                    val result21: Map<String, String?> = itemsState.value.mapValues { it.value?.label }
                    val result22: Map<String, Float> = itemsState.value.mapValues { it.value?.weight ?: 0.0f }
                    val result23: Map<String, Int> = itemsState.value.mapValues { it.value?.order ?: 0 }
                    val result19: Map<String, String?> = itemsState.value.mapValues { it.value?.icon }
                    val result20: Map<String, String?> = itemsState.value.mapValues { it.value?.subtitle }
                    val result24: Map<String, List<String>> = itemsState.value.mapValues { it.value?.tags ?: emptyList() }
                    val changed8: Boolean = p2.changed(item)
                    var rememberedValue8: Any? = p2.rememberedValue()
                    if (changed8 || rememberedValue8 == Composer.Empty) {
                        rememberedValue8 = Action(8, item)
                        p2.updateRememberedValue(rememberedValue8)
                    }
                    val itemsRow3: () -> Unit = rememberedValue8 as Function0<Unit>
                    val type2: String = "new_tv_shows"
                    // The total comes from the title state, as in the movies row, and can exceed
                    // the 20 shows passed.
                    val title3: Int = title.value
                    val state4: d0_2 = rememberShowState(type2, section.savedScroll, p2, 6)
                    // Returns -1 unless the EPG state's selectedRowKey equals "new_tv_shows", in
                    // which case selectedIndex is passed through.
                    val result27: Int = if ((Intrinsics.areEqual(section.selectedRowKey, type2)).xor(true)) -1 else section.selectedIndex
                    val changed9: Boolean = p2.changedInstance(section)
                    var rememberedValue9: Any? = p2.rememberedValue()
                    if (changed9 || rememberedValue9 == Composer.Empty) {
                        rememberedValue9 = ShowsLambda(section, 1)
                        p2.updateRememberedValue(rememberedValue9)
                    }
                    ContextMenuBody("All Shows", tvShows, dispatchLambda3, null, result21, result22, result23, result19, result20, result24, null, itemsRow3, title3, false, 0.0f, 0.0f, 0.0f, state4, result27, rememberedValue9 as Function1<Any?, Unit>, p2, 6, 0, 254984)
                } else {
                    p2.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for caseId 3 from the second constructor and for any value outside 0 to
                // 2. It casts with that constructor's field layout, so any instance landing here
                // must have been built that way.
                val item: CategorySection = this.item as CategorySection
                val section: (Any?, Any?, Any?) -> Unit = this.section as Function3<Any?, Any?, Any?, Unit>
                val source: String = this.source as String
                val title: EpgState = this.title as EpgState
                if (p2.shouldExecute(dirty, flags)) {
                    val title4: String = item.displayName
                    // As in branch 1, at most 20 channels are passed, while the total below still
                    // reports the category's full channelCount.
                    val items3: List<Any?> = item.channels.take(20)
                    val changed10: Boolean = p2.changed(onSeeAll)
                    var rememberedValue10: Any? = p2.rememberedValue()
                    if (changed10 || rememberedValue10 == Composer.Empty) {
                        rememberedValue10 = ChannelClick(14, onSeeAll)
                        p2.updateRememberedValue(rememberedValue10)
                    }
                    val dispatchLambda4: Function1<Any?, Unit> = rememberedValue10 as Function1<Any?, Unit>
                    val result21: Map<String, String?> = itemsState.value.mapValues { it.value?.label }
                    val result22: Map<String, Float> = itemsState.value.mapValues { it.value?.weight ?: 0.0f }
                    val result23: Map<String, Int> = itemsState.value.mapValues { it.value?.order ?: 0 }
                    val result19: Map<String, String?> = itemsState.value.mapValues { it.value?.icon }
                    val result20: Map<String, String?> = itemsState.value.mapValues { it.value?.subtitle }
                    val result24: Map<String, List<String>> = itemsState.value.mapValues { it.value?.tags ?: emptyList() }
                    // Same or pattern as branch 1, but section is the callback here.
                    // LiveCategoryChannelsQuery is rebuilt when either the callback or the
                    // category changes, and it gets 1 as its last argument where branch 1 passes
                    // 0.
                    val changed11: Boolean = p2.changed(section) or p2.changed(item)
                    var rememberedValue11: Any? = p2.rememberedValue()
                    if (changed11 || rememberedValue11 == Composer.Empty) {
                        rememberedValue11 = LiveCategoryChannelsQuery(section, item, 1)
                        p2.updateRememberedValue(rememberedValue11)
                    }
                    val itemsRow4: () -> Unit = rememberedValue11 as Function0<Unit>
                    val total2: Int = item.channelCount
                    // source is the row key and title the EPG state here, swapped relative to
                    // branch 1, so both the row state and the selection check read the EPG state.
                    val state5: d0_2 = rememberShowState(source, title.savedScroll, p2, 0)
                    val selectedShowIndex3: Int = if ((Intrinsics.areEqual(title.selectedRowKey, source)).xor(true)) -1 else title.selectedIndex
                    val changed12: Boolean = p2.changedInstance(title) or p2.changed(source)
                    var rememberedValue12: Any? = p2.rememberedValue()
                    if (changed12 || rememberedValue12 == Composer.Empty) {
                        // Captures the EPG state and the row key; changedInstance on title and
                        // changed on source decide when it is rebuilt.
                        rememberedValue12 = DispatchLambda(title, source, 9)
                        p2.updateRememberedValue(rememberedValue12)
                    }
                    ContextMenuBody(title4, items3, dispatchLambda4, null, result21, result22, result23, result19, result20, result24, null, itemsRow4, total2, true, 0.0f, 0.0f, 0.0f, state5, selectedShowIndex3, rememberedValue12 as Function1<Any?, Unit>, p2, 0, 3072, 246792)
                } else {
                    // Skip path for this branch, keeping the previously emitted category row.
                    p2.skipToGroupEnd()
                }
            }
        }
    }
}
