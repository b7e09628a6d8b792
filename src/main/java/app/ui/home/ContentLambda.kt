/*
 * Renders several pieces of the home screen, and runs two non-UI callbacks, through one
 * three-argument function. The integer kind chooses the body, and the captured value is cast to
 * whatever that body needs. Kinds 1, 2, 3 and 5 are composable bodies: p2 is the composer and p3
 * the change flags, and each body either emits a tree of layout nodes or skips its group. Kind 4
 * builds the channel flow for a playlist, and kind 0 forwards a cancellation cause. Every other
 * kind, including the 6 set by the lock constructor, clears a lock's owner and releases it.
 */
package app.ui.home

import DispatcherDefaults
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import androidx.tv.material3.IconKt
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.TextKt
import brushes.Gradients
import checks.Preconditions
import com.m3u.data.database.model.ContinueWatchingSummary
import com.m3u.data.database.model.ProfileHomeSectionPreference
import composition.KeyHashSupport
import content.MediaKind
import coroutines.CancellationCallback
import app.refresh.EpgCoverage
import flowops.FlowSupport
import flows.ConstantFlow
import graphics.GraphicsDefaults
import graphics.SolidColorFill
import graphics.TextShadow
import graphics.UiColor
import icons.EpgCoverageIcon
import images.PosterImage
import layout.Arrangements
import layout.BoxSupport
import layout.ColumnPolicies
import layout.RowPolicies
import app.categories.LiveChannelInfo
import live.LiveUi
import modifiers.ModifierMaterializer
import movies.MovieIcon
import node.UiNodeSetters
import paths.PathStarts
import app.flow3.PlaylistKind
import repository.LiveRepository
import runtime.NodeComposer
import runtime.NodeUpdater
import scale.ScaleModes
import series.SeriesIcon
import shapes.RoundedShapes
import store.ChannelStore
import sync.LockWaiter
import sync.OwnedLock
import text.FontWeights
import text.NodeEnds
import theme.ProgressColors
import transform.ChannelListTransform
import typography.TextStyleData
import ui.Alignments
import ui.EmptyModifier
import units.TextUnits
import vector.VectorBuilder
import visibility.VisibilityIcon
import visibilityoff.VisibilityOffIcon

/**
 * Composable bodies and callbacks of the home content, merged into one class.
 * [kind] picks the body that runs and [captured] holds the value it captured.
 */
class ContentLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Stores the lock as the captured value with kind 6. No numbered branch matches 6, so invoke
     * takes the else branch and releases this lock.
     */
    constructor(lock: OwnedLock, waiter: LockWaiter) : this(lock, 6)

    /**
     * The role of each argument depends on kind. For the composable kinds p2 must be a
     * NodeComposer and p3 an Int of change flags, and p1 is not read. Kind 4 reads the url, name
     * and playlist kind from p1, p2 and p3, and kind 0 reads only p1. A value of the wrong type in
     * any slot that is read makes its cast throw. Every branch returns Unit except kind 4, which
     * returns the flow it builds.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every modifier chain below starts from this shared EmptyModifier, so each element begins
        // with no settings carried over from another element.
        val modifier = EmptyModifier
        when (kind) {
            0 -> {
                // Cancellation callback: forwards the cause
                val callback = captured as CancellationCallback
                // The cause must be a Throwable. Any other value, null included, makes the cast
                // throw before the callback runs.
                callback.invoke(p1 as Throwable)
                return Unit
            }
            1 -> {
                // Live channel header: title, subtitle and live count badge
                val info = captured as LiveChannelInfo
                val changed = p3 as Int
                val composer = p2 as NodeComposer
                // Only two bit tests of the flags are passed in. Bit 0x1 is the first argument.
                // The second argument is false only when the bits under mask 0x11 are exactly 16:
                // for example, changed = 0x10 gives false, while 0x11 or 0x00 gives true. When
                // shouldExecute returns false, the else branch calls skipToGroupEnd and the header
                // is not rebuilt.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val centerVertically = Alignments.centerVertically
                    val fillWidth = e_2.d(modifier, 1.0f)
                    val tenDp = 10f
                    // tenDp is shared: here it goes with 12f into d_2.k for the row, and later it
                    // goes with fourDp into d_2.k for the badge.
                    val rowModifier = d_2.k(fillWidth, 12f, tenDp)
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    // Every node in these bodies follows the same sequence. It reads the key hash
                    // and local map, materializes its modifier, starts a reusable node, creates
                    // the node or reuses it, then sets the policy, locals, key hash and modifier
                    // in that order.
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composer)
                    val constructor = UiNodeSetters.constructor
                    // This outer row stays open until the final endNodes call, so the text column
                    // and the badge opened after it become its children.
                    composer.startReusableNode()
                    // inserting is true the first time this group is composed, and a new node is
                    // created then. On later passes the node from the previous pass is reused in
                    // place.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    NodeUpdater.set(rowPolicy, composer, setMeasurePolicy)
                    val setLocalMap = UiNodeSetters.setLocalMap
                    NodeUpdater.set(rowLocals, composer, setLocalMap)
                    val setKeyHash = UiNodeSetters.setCompositeKeyHash
                    // The key hash is written only on insert or when the remembered value differs
                    // from the current hash, so an unchanged hash is not written again on
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        KeyHashSupport.update(rowHash, composer, rowHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.setModifier
                    NodeUpdater.set(rowMaterialized, composer, setModifier)
                    // The check runs on the constant 1.0f, so it passes. A weight of zero or below
                    // would be rejected through Preconditions before the element is built.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // In a row, weight 1 with fill true gives the text column the width left over
                    // once the unweighted badge has been measured.
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocalMap()
                    // The weight element is materialized on its own, without EmptyModifier chained
                    // in front of it.
                    val columnMaterialized = ModifierMaterializer.materialize(weightElement, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(columnPolicy, composer, setMeasurePolicy)
                    NodeUpdater.set(columnLocals, composer, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        KeyHashSupport.update(columnHash, composer, columnHash, setKeyHash)
                    }
                    NodeUpdater.set(columnMaterialized, composer, setModifier)
                    // The title is drawn white at 14 sp in normal weight inside the weighted
                    // column.
                    TextKt.Text__4IGK_g(info.title, null, UiColor.white, TextUnits.sp(14), null, FontWeights.normal, null, 0L, null, null,
                        0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120786)
                    // The subtitle follows under the title at 11 sp, semi-bold, in a fixed color
                    // value, with the 0.5 decimal sp value passed in the letter-spacing position.
                    TextKt.Text__4IGK_g(info.subtitle, null, GraphicsDefaults.color(4287264375L), TextUnits.sp(11), null, FontWeights.semiBold, null,
                        TextUnits.spDecimal(0.5), null, null, 0L, 0, false, 0, 0, null, null, composer, 12782976, 0, 130898)
                    // Closes the text column. The outer row stays open, so the badge that follows
                    // becomes its next child.
                    composer.end(true)
                    val accent = LiveUi.accentColor
                    // The badge background is the live accent at 15 percent alpha, while the dot
                    // and the count inside it use the full accent.
                    val badgeColor = UiColor.withAlpha(accent, 0.15f)
                    val sixDp = 6f
                    // The background and the rounded sixDp shape come first in the chain, and
                    // d_2.k with tenDp and fourDp is applied on top of that result.
                    val badgeBackground = a_2.b(modifier, badgeColor, RoundedShapes.rounded(sixDp))
                    val fourDp = 4f
                    val badgeModifier = d_2.k(badgeBackground, tenDp, fourDp)
                    val badgePolicy = BoxSupport.measurePolicy(Alignments.topStart, false)
                    val badgeHash = composer.compoundKeyHash
                    val badgeLocals = composer.currentLocalMap()
                    val badgeMaterialized = ModifierMaterializer.materialize(badgeModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(badgePolicy, composer, setMeasurePolicy)
                    NodeUpdater.set(badgeLocals, composer, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != badgeHash) {
                        KeyHashSupport.update(badgeHash, composer, badgeHash, setKeyHash)
                    }
                    NodeUpdater.set(badgeMaterialized, composer, setModifier)
                    // Inside the badge box, a row spaces the dot and the label fourDp apart and
                    // centers them vertically.
                    val badgeRowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(fourDp), centerVertically, composer, 54)
                    val badgeRowHash = composer.compoundKeyHash
                    val badgeRowLocals = composer.currentLocalMap()
                    val badgeRowMaterialized = ModifierMaterializer.materialize(modifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(badgeRowPolicy, composer, setMeasurePolicy)
                    NodeUpdater.set(badgeRowLocals, composer, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != badgeRowHash) {
                        KeyHashSupport.update(badgeRowHash, composer, badgeRowHash, setKeyHash)
                    }
                    NodeUpdater.set(badgeRowMaterialized, composer, setModifier)
                    // The dot is a box with no children, built from sixDp and filled with the
                    // accent inside 3-unit rounded corners.
                    BoxSupport.box(a_2.b(e_2.l(modifier, sixDp), accent,
                        RoundedShapes.rounded(3f)), composer, 0)
                    // The count goes through LiveUi.formatCount and then gets " live" appended, so
                    // if the formatter returns "12", the label reads "12 live".
                    TextKt.Text__4IGK_g(LiveUi.formatCount(info.liveCount) + " live", null, accent, TextUnits.sp(12), null, FontWeights.medium,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    // Closes three nodes at once, innermost first: the badge row, the badge box,
                    // and the outer row opened at the top of this body.
                    NodeEnds.endNodes(composer, true, true, true)
                } else {
                    // When the group is skipped, the header already emitted stays in place and
                    // info is never read.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // EPG coverage: header, covered count, percentage and progress bar
                val coverage = captured as EpgCoverage
                val changed = p3 as Int
                val composer = p2 as NodeComposer
                // Uses the same change-flag test as the header body, with the same skip path in
                // the else branch.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The column spaces its children 12 apart and aligns them to the start. Its
                    // modifier is e_2.d with 1.0f, and that result is then passed to d_2.j with
                    // 16f.
                    val spacing = Arrangements.spacedBy(12f)
                    val columnModifier = d_2.j(e_2.d(modifier,
                        1.0f), 16f)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(spacing, Alignments.start, composer, 6)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(columnModifier, composer)
                    val constructor = UiNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    NodeUpdater.set(columnPolicy, composer, setMeasurePolicy)
                    val setLocalMap = UiNodeSetters.setLocalMap
                    NodeUpdater.set(columnLocals, composer, setLocalMap)
                    val setKeyHash = UiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        KeyHashSupport.update(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.setModifier
                    NodeUpdater.set(columnMaterialized, composer, setModifier)
                    val centerVertically = Alignments.centerVertically
                    // The header row holds the icon and the "EPG Coverage" label 8 apart, centered
                    // vertically.
                    val headerPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(8f), centerVertically, composer, 54)
                    val headerHash = composer.compoundKeyHash
                    val headerLocals = composer.currentLocalMap()
                    val headerMaterialized = ModifierMaterializer.materialize(modifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(headerPolicy, composer, setMeasurePolicy)
                    NodeUpdater.set(headerLocals, composer, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        KeyHashSupport.update(headerHash, composer, headerHash, setKeyHash)
                    }
                    NodeUpdater.set(headerMaterialized, composer, setModifier)
                    val icon = EpgCoverageIcon.get()
                    val accent = LiveUi.accentColor
                    // The icon is tinted with the live accent and gets null as its content
                    // description.
                    IconKt.Icon_ww6aTOc_3(icon, null, e_2.l(modifier, 20f), accent, composer, 3504,
                        0)
                    val white = UiColor.white
                    val headerSize = TextUnits.sp(16)
                    val semiBold = FontWeights.semiBold
                    TextKt.Text__4IGK_g("EPG Coverage", null, white, headerSize, null, semiBold, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 200070, 0, 131026)
                    // Closes the header row. The outer column stays open for either the summary or
                    // the empty message.
                    composer.end(true)
                    val total = coverage.total
                    val covered = coverage.covered
                    // A total of zero or below takes the else branch, so the covered / total
                    // fraction below is never computed with a zero divisor.
                    if (total > 0) {
                        // Each branch opens a replace group with its own key, so switching between
                        // the summary and the empty message replaces the content instead of
                        // reusing nodes across branches. These groups are closed with end(false),
                        // unlike the nodes, which are closed with end(true).
                        composer.startReplaceGroup(1215300014)
                        val spaceBetween = Arrangements.spaceBetween
                        val summaryModifier = e_2.d(modifier, 1.0f)
                        // spaceBetween puts the count text at the start of the row and the
                        // percentage at the end.
                        val summaryPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
                        val summaryHash = composer.compoundKeyHash
                        val summaryLocals = composer.currentLocalMap()
                        val summaryMaterialized = ModifierMaterializer.materialize(summaryModifier, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(summaryPolicy, composer, setMeasurePolicy)
                        NodeUpdater.set(summaryLocals, composer, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != summaryHash) {
                            KeyHashSupport.update(summaryHash, composer, summaryHash, setKeyHash)
                        }
                        NodeUpdater.set(summaryMaterialized, composer, setModifier)
                        // Shows raw counts. For example, covered 37 and total 120 read "37 / 120
                        // channels covered".
                        TextKt.Text__4IGK_g("$covered / $total channels covered", null, white, TextUnits.sp(14), null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                        // total is read and checked again. Integer division truncates: 37 of 120
                        // gives 3700 / 120 = 30 and shows "30%", and 119 of 120 shows "99%", not
                        // 100. A covered count above the total goes past 100, so 130 of 120 shows
                        // "108%".
                        val totalCount = coverage.total
                        TextKt.Text__4IGK_g("${if (totalCount > 0) covered * 100 / totalCount else 0}%",
                            null, accent, TextUnits.sp(18), null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 200064, 0, 131026)
                        composer.end(true)
                        // The track is a box built from e_2.d with 1.0f and e_2.f with barHeight
                        // 6. It is drawn in a fixed dark color value with 3-unit rounded corners,
                        // and the filled part is its only child.
                        val trackWidth = e_2.d(modifier, 1.0f)
                        val barHeight = 6f
                        val trackSized = e_2.f(trackWidth, barHeight)
                        val trackColor = GraphicsDefaults.color(4280948246L)
                        val barCorner = 3f
                        val trackModifier = a_2.b(trackSized, trackColor, RoundedShapes.rounded(barCorner))
                        val trackPolicy = BoxSupport.measurePolicy(Alignments.topStart, false)
                        val trackHash = composer.compoundKeyHash
                        val trackLocals = composer.currentLocalMap()
                        val trackMaterialized = ModifierMaterializer.materialize(trackModifier, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(trackPolicy, composer, setMeasurePolicy)
                        NodeUpdater.set(trackLocals, composer, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != trackHash) {
                            KeyHashSupport.update(trackHash, composer, trackHash, setKeyHash)
                        }
                        NodeUpdater.set(trackMaterialized, composer, setModifier)
                        // The fill fraction is covered / total as a Float, clamped to 0..1 before
                        // it goes to e_2.d. For example, 37 of 120 gives about 0.308, while 130 of
                        // 120 clamps to 1.0 even though the text above shows 108%.
                        BoxSupport.box(a_2.b(e_2.f(e_2.d(modifier,
                            (covered.toFloat() / total).coerceIn(0.0f, 1.0f)), barHeight), accent, RoundedShapes.rounded(barCorner)), composer, 0)
                        // end(true) closes the track node, and then end(false) closes the replace
                        // group opened for the summary.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        // Reached when total is zero or below. The message is drawn at 13 sp in a
                        // fixed color value, with no bar.
                        composer.startReplaceGroup(1216563357)
                        TextKt.Text__4IGK_g("No live channels found", null, GraphicsDefaults.color(4287264375L), TextUnits.sp(13),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0,
                            131058)
                        composer.end(false)
                    }
                    // Closes the outer column opened at the top of this body.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Visibility toggle icon in customize mode
                val preference = captured as ProfileHomeSectionPreference
                val changed = p3 as Int
                val composer = p2 as NodeComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The toggle sits centered in a box built from e_2.l with 48f.
                    val boxModifier = e_2.l(modifier, 48f)
                    val boxPolicy = BoxSupport.measurePolicy(Alignments.center, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentLocalMap()
                    val boxMaterialized = ModifierMaterializer.materialize(boxModifier, composer)
                    val constructor = UiNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(boxPolicy, composer, UiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(boxLocals, composer, UiNodeSetters.setLocalMap)
                    val setKeyHash = UiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        KeyHashSupport.update(boxHash, composer, boxHash, setKeyHash)
                    }
                    NodeUpdater.set(boxMaterialized, composer, UiNodeSetters.setModifier)
                    // Both icons are built once and cached in static fields
                    val icon = if (preference.isVisible) {
                        // VisibilityIcon.cached is read on every composition. A new vector is
                        // built from the path below only while it is null, and the new vector is
                        // then stored, so later compositions reuse that same instance.
                        var cached = VisibilityIcon.cached
                        if (cached == null) {
                            // Named "Filled.Visibility", with 24 by 24 width, height and viewport.
                            // The path is filled solid black, and the icon call below is given a
                            // white tint.
                            val builder = VectorBuilder("Filled.Visibility", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                                96)
                            val fill = SolidColorFill(UiColor.black)
                            val path = PathStarts.begin(12.0f, 4.5f)
                            path.d(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
                            path.e(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                            path.l(9.27f, -3.11f, 11.0f, -7.5f)
                            path.e(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                            path.c()
                            path.j(12.0f, 17.0f)
                            path.e(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                            path.l(2.24f, -5.0f, 5.0f, -5.0f)
                            path.l(5.0f, 2.24f, 5.0f, 5.0f)
                            path.l(-2.24f, 5.0f, -5.0f, 5.0f)
                            path.c()
                            path.j(12.0f, 9.0f)
                            path.e(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                            path.l(1.34f, 3.0f, 3.0f, 3.0f)
                            path.l(3.0f, -1.34f, 3.0f, -3.0f)
                            path.l(-1.34f, -3.0f, -3.0f, -3.0f)
                            path.c()
                            // Adds the finished path list from path.a, with the black fill, to the
                            // builder. build then produces the vector that is stored in the cache.
                            VectorBuilder.addPathDefault(builder, path.a, 0, fill)
                            cached = builder.build()
                            VisibilityIcon.cached = cached
                        }
                        cached
                    } else {
                        // Same pattern as the other icon, but with its own field, so building one
                        // icon never fills the cache of the other.
                        var cached = VisibilityOffIcon.cached
                        if (cached == null) {
                            // Named "Filled.VisibilityOff", with the same 24 by 24 size and black
                            // fill as the other icon.
                            val builder = VectorBuilder("Filled.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                                96)
                            val fill = SolidColorFill(UiColor.black)
                            val path = PathStarts.begin(12.0f, 7.0f)
                            path.e(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
                            path.e(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
                            path.i(2.92f, 2.92f)
                            path.e(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
                            path.e(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                            path.e(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
                            path.i(2.16f, 2.16f)
                            path.d(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
                            path.c()
                            path.j(2.0f, 4.27f)
                            path.i(2.28f, 2.28f)
                            path.i(0.46f, 0.46f)
                            path.d(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
                            path.e(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                            path.e(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
                            path.i(0.42f, 0.42f)
                            path.h(19.73f, 22.0f)
                            path.h(21.0f, 20.73f)
                            path.h(3.27f, 3.0f)
                            path.h(2.0f, 4.27f)
                            path.c()
                            path.j(7.53f, 9.8f)
                            path.i(1.55f, 1.55f)
                            path.e(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                            path.e(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                            path.e(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
                            path.i(1.55f, 1.55f)
                            path.e(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
                            path.e(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                            path.e(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
                            path.c()
                            path.j(11.84f, 9.02f)
                            path.i(3.15f, 3.15f)
                            path.i(0.02f, -0.16f)
                            path.e(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                            path.i(-0.17f, 0.01f)
                            path.c()
                            VectorBuilder.addPathDefault(builder, path.a, 0, fill)
                            cached = builder.build()
                            VisibilityOffIcon.cached = cached
                        }
                        cached
                    }
                    // The content description follows the state: "Hide" while the section is
                    // visible and "Show" while it is hidden. The modifier is null, and the icon is
                    // tinted white.
                    IconKt.Icon_ww6aTOc_3(icon, if (preference.isVisible) "Hide" else "Show", null, UiColor.white, composer, 3072, 4)
                    // Closes the centered box, the only node this body opens.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                // Channels flow for a playlist url; mixed playlists get an empty list
                val repository = captured as LiveRepository
                val url = p1 as String
                val name = p2 as String
                val playlistKind = p3 as PlaylistKind
                // MIXED playlists never reach the store: a ConstantFlow over an empty list is
                // returned in place of a channel query.
                val flow = if (playlistKind == PlaylistKind.MIXED) {
                    ConstantFlow(emptyList<Any>(), 4)
                } else {
                    // The store is cast to the concrete ChannelStore to reach its dao, and any
                    // other implementation makes this cast throw.
                    val channelStore = repository.channelStore as ChannelStore
                    // The flow starts from observeByUrl for the url and passes through a
                    // ChannelListTransform built with the store and the playlist name.
                    // FlowSupport.runOn then places that work on DispatcherDefaults.background.
                    FlowSupport.runOn(
                        FlowSupport.applyTransform(channelStore.dao.observeByUrl(url), ChannelListTransform(null, channelStore, name)),
                        DispatcherDefaults.background
                    )
                }
                return flow
            }
            5 -> {
                // Continue watching card: poster or placeholder, title and progress bar
                val summary = captured as ContinueWatchingSummary
                val changed = p3 as Int
                val composer = p2 as NodeComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // fillMax is shared by the card box, the poster, the tint over the poster, and
                    // the placeholder, so all of them get the same modifier.
                    val fillMax = e_2.c
                    val topStart = Alignments.topStart
                    val cardPolicy = BoxSupport.measurePolicy(topStart, false)
                    val cardHash = composer.compoundKeyHash
                    val cardLocals = composer.currentLocalMap()
                    val cardMaterialized = ModifierMaterializer.materialize(fillMax, composer)
                    val constructor = UiNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    NodeUpdater.set(cardPolicy, composer, setMeasurePolicy)
                    val setLocalMap = UiNodeSetters.setLocalMap
                    NodeUpdater.set(cardLocals, composer, setLocalMap)
                    val setKeyHash = UiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != cardHash) {
                        KeyHashSupport.update(cardHash, composer, cardHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.setModifier
                    NodeUpdater.set(cardMaterialized, composer, setModifier)
                    val posterUrl = summary.posterUrl
                    val rectangle = GraphicsDefaults.rectangleShape
                    // A null url, or one made only of spaces, falls to the placeholder branch, so
                    // the image loader is only called with a url that has visible characters.
                    if (posterUrl != null && !posterUrl.isBlank()) {
                        composer.startReplaceGroup(384508773)
                        // The poster is requested with the size key "w154" and the title passed
                        // along. A black box at 20 percent alpha is then drawn over it within the
                        // same fillMax modifier.
                        PosterImage.render(null, summary.posterUrl, "w154", summary.title, ScaleModes.posterScale, fillMax, composer, 221574)
                        BoxSupport.box(a_2.b(fillMax, UiColor.withAlpha(UiColor.black, 0.2f), rectangle), composer, 6)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(385082397)
                        val placeholderTop = GraphicsDefaults.color(4280948246L)
                        val placeholderBottom = GraphicsDefaults.color(4280028943L)
                        // The placeholder fills with a vertical gradient between two fixed color
                        // values, and its content is centered.
                        val placeholderModifier = a_2.a(fillMax,
                            Gradients.vertical(listOf(UiColor(placeholderTop), UiColor(placeholderBottom))), null, 6)
                        val placeholderPolicy = BoxSupport.measurePolicy(Alignments.center, false)
                        val placeholderHash = composer.compoundKeyHash
                        val placeholderLocals = composer.currentLocalMap()
                        val placeholderMaterialized = ModifierMaterializer.materialize(placeholderModifier, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(placeholderPolicy, composer, setMeasurePolicy)
                        NodeUpdater.set(placeholderLocals, composer, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != placeholderHash) {
                            KeyHashSupport.update(placeholderHash, composer, placeholderHash, setKeyHash)
                        }
                        NodeUpdater.set(placeholderMaterialized, composer, setModifier)
                        // Series content gets the series icon. Every other content type gets the
                        // movie icon.
                        val placeholderIcon = if (summary.contentType == MediaKind.SERIES) SeriesIcon.get() else MovieIcon.get()
                        val placeholderTint = UiColor.withAlpha(UiColor.white, 0.3f)
                        // The placeholder icon is white at 30 percent alpha, built from e_2.l with
                        // 48f, and has no content description.
                        IconKt.Icon_ww6aTOc_3(placeholderIcon, null, e_2.l(modifier, 48f), placeholderTint, composer,
                            3504, 0)
                        // end(true) closes the placeholder box, and end(false) closes its replace
                        // group.
                        composer.end(true)
                        composer.end(false)
                    }
                    val bottomCenter = Alignments.bottomCenter
                    // boxScope.a is called with bottomCenter for the shade and the progress track,
                    // and with bottomStart for the title.
                    val boxScope = b_2.a
                    val shadeModifier = e_2.f(e_2.d(boxScope.a(modifier,
                        bottomCenter), 1.0f), 100f)
                    val black = UiColor.black
                    // The shade runs from transparent to 85 percent black and then to 98 percent
                    // black. It is emitted after the image, so it is drawn over it, and the title
                    // is emitted after the shade.
                    val shadeColors = listOf(
                        UiColor(UiColor.transparent),
                        UiColor(UiColor.withAlpha(black, 0.85f)),
                        UiColor(UiColor.withAlpha(black, 0.98f))
                    )
                    BoxSupport.box(a_2.a(shadeModifier, Gradients.vertical(shadeColors), null, 6), composer, 0)
                    // The title box chain is boxScope.a with bottomStart, then e_2.d with 1.0f,
                    // then d_2.k with 12f and 28f.
                    val titleModifier = d_2.k(e_2.d(boxScope.a(modifier,
                        Alignments.bottomStart), 1.0f), 12f, 28f)
                    val titlePolicy = BoxSupport.measurePolicy(topStart, false)
                    val titleHash = composer.compoundKeyHash
                    val titleLocals = composer.currentLocalMap()
                    val titleMaterialized = ModifierMaterializer.materialize(titleModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(titlePolicy, composer, setMeasurePolicy)
                    NodeUpdater.set(titleLocals, composer, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != titleHash) {
                        KeyHashSupport.update(titleHash, composer, titleHash, setKeyHash)
                    }
                    NodeUpdater.set(titleMaterialized, composer, setModifier)
                    val title = summary.title
                    // Shadow offset packs x and y (both 2.0f) into one long
                    val titleStyle = TextStyleData.copyWith(MaterialTheme.getTypography(composer, MaterialTheme.`$stable`)
                        .bodyMedium, 0L, TextUnits.sp(16), null, null, 0L,
                        TextShadow(black,
                            (2.0f.toRawBits().toLong() shl 32) or (2.0f.toRawBits().toLong() and 0xffffffffL),
                            8.0f), 0L, null, null, 16769021)
                    val bold = FontWeights.bold
                    val white = UiColor.white
                    // The title is drawn white and bold using titleStyle, so it carries that
                    // style's 16 sp size and shadow.
                    TextKt.Text__4IGK_g(title, null, white, 0L, null, bold, null, 0L, null, null, 0L, 2, false, 2, 0,
                        null, titleStyle, composer, 196992, 3120, 55258)
                    // Closes the title box and leaves the card box open for the progress track.
                    composer.end(true)
                    val progressWidth = e_2.d(boxScope.a(modifier, bottomCenter), 1.0f)
                    val fourDp = 4f
                    // The track is white at 20 percent alpha with the rectangle shape. Its chain
                    // uses bottomCenter, 1.0f and fourDp, and the fill is its only child.
                    val progressModifier = a_2.b(e_2.f(progressWidth, fourDp),
                        UiColor.withAlpha(white, 0.2f), rectangle)
                    val progressPolicy = BoxSupport.measurePolicy(topStart, false)
                    val progressHash = composer.compoundKeyHash
                    val progressLocals = composer.currentLocalMap()
                    val progressMaterialized = ModifierMaterializer.materialize(progressModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(progressPolicy, composer, setMeasurePolicy)
                    NodeUpdater.set(progressLocals, composer, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != progressHash) {
                        KeyHashSupport.update(progressHash, composer, progressHash, setKeyHash)
                    }
                    NodeUpdater.set(progressMaterialized, composer, setModifier)
                    // progressPercent is clamped to 0..1 before use, so it is treated as a
                    // fraction: 0.42 stays 0.42, 1.3 becomes 1.0 and -0.1 becomes 0.0. The fill
                    // uses ProgressColors.fill.
                    BoxSupport.box(a_2.b(e_2.f(e_2.d(modifier,
                        summary.progressPercent.coerceIn(0.0f, 1.0f)), fourDp), ProgressColors.fill, rectangle), composer, 0)
                    // The first end closes the progress track, and the second closes the card box
                    // opened at the top of this body.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Lock cancellation: clears the owner and releases the lock
                val lock = captured as OwnedLock
                // The owner is set to null through the updater before release is called, so the
                // lock has no recorded owner by the time it is released.
                OwnedLock.ownerUpdater.set(lock, null)
                lock.release(null)
                return Unit
            }
        }
    }
}
