/*
 * Draws one of several small controls for a list item: a watch-list label or icon, a track with a
 * knob in two sizes, a refresh row, and move-up and move-down buttons, each styled by selected.
 * invoke casts its three untyped arguments and hands them to one private builder picked by
 * variant. Each builder first asks the engine, from the changed bits, whether to compose at all,
 * and otherwise skips its group. Builders that emit layout nodes follow one order: read the key
 * hash and local map, materialize the modifier, start a node, create or reuse it, set policy,
 * locals, hash and modifier, emit children, then end every node they started.
 */
package app.channel.detail

import androidx.compose.foundation.layout.FillElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import arrows.ArrowIcons
import colors.ColorFactory
import colors.ColorValues
import com.google.android.gms.internal.cast.n_2
import app.categories.EpgComponentsKt
import fonts.FontWeights
import helpers.ComposeHelpers
import icons.IconsRounded
import layouts.BoxFactory
import layouts.BoxLayouts
import layouts.HorizontalArrangement
import layouts.HorizontalSpacing
import layouts.LambdaScope
import layouts.RowContentScope
import layouts.RowPolicy
import locals.ApplierNode
import matching.RegexMatchHelper
import material.IconComposables
import material.ProgressIndicators
import measure.LayoutPolicy
import nodes.ComposeUiNodeFactory
import nodes.ComposeUiNodeSetter
import nodes.NodeSetters
import palette.ColorPalette
import app.suspend.ComposeReuseHelper
import runtime.Composing
import runtime.ComposingEngine
import runtime.NodeUpdater
import shapes.CornerShape
import shapes.RoundShapes
import ui.AlignmentCompanion
import ui.ModifierChain
import ui.ModifierCompanion
import ui.VerticalAlign
import units.TextUnits
import vectors.VectorIcon

/**
 * Content lambdas for list item controls; [variant] selects which one is drawn.
 */
class ListItemContent(
    val selected: Boolean,
    val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Returns Unit for every variant, so callers can treat this as a composable lambda with no
     * result. A wrong argument type, or a null p3, makes the cast fail with an exception before
     * anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Variants 1 and 2 both draw the large toggle. Any value outside 0 to 6, including
        // negative ones, falls to the small toggle.
        when (variant) {
            // Only variant 0 needs a RowContentScope, because its icon, spacer and text are laid
            // out by the caller's row. Every other variant casts p1 to LambdaScope instead.
            0 -> watchListLabel(p1 as RowContentScope, p2 as Composing, p3 as Int)
            1 -> toggleLarge(p1 as LambdaScope, p2 as Composing, p3 as Int)
            2 -> toggleLarge(p1 as LambdaScope, p2 as Composing, p3 as Int)
            3 -> watchListIcon(p1 as LambdaScope, p2 as Composing, p3 as Int)
            4 -> refreshLabel(p1 as LambdaScope, p2 as Composing, p3 as Int)
            5 -> moveUp(p1 as LambdaScope, p2 as Composing, p3 as Int)
            6 -> moveDown(p1 as LambdaScope, p2 as Composing, p3 as Int)
            else -> toggleSmall(p1 as LambdaScope, p2 as Composing, p3 as Int)
        }
        // Dispatch never throws for an unknown variant, because the else branch covers it.
        return Unit
    }

    /**
     * Emits no node of its own: the icon, a spacer and a text are placed straight into the row
     * scope the caller provides.
     */
    private fun watchListLabel(scope: RowContentScope, composer: Composing, changed: Int) {
        val engine = composer as ComposingEngine
        // Compose runs only when shouldCompose agrees. For example, changed = 16 gives (16 and
        // 0x11) == 16, so the second argument is false and the first is 0. changed = 17 gives 17,
        // so the second argument is true and the first is 1.
        if (engine.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
            // The same icon pair is chosen in watchListIcon, so the row label and the standalone
            // icon always agree for a given selected value.
            val icon: VectorIcon = if (selected) n_2.p() else RegexMatchHelper.addIcon()
            val base = ModifierCompanion.INSTANCE
            // The trailing 432 and 8 are flag arguments passed through to the icon call unchanged.
            IconKt.Icon_ww6aTOc_3(icon, null, androidx.compose.foundation.layout.e_2.l(base, 24f), 0L, engine, 432, 8)
            ComposeHelpers.spacer(androidx.compose.foundation.layout.e_2.o(base, 12f), engine)
            // The text reflects state rather than action, unlike the descriptions in
            // watchListIcon, which name the action a press would take.
            val label = if (selected) "In Watch List" else "Add to Watch List"
            TextKt.Text__4IGK_g(
                label, null, 0L, TextUnits.sp(16), null, FontWeights.titleWeight, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, engine, 199680, 0, 131030,
            )
        } else {
            // When nothing has changed, this leaves the previously composed content in place
            // instead of re-emitting it.
            engine.skipGroup()
        }
    }

    /**
     * Builds two nested box nodes: an outer box centered in the fill element, and an inner
     * coloured track built from 48f and 28f. The track holds a white knob whose alignment follows
     * selected.
     */
    private fun toggleLarge(scope: LambdaScope, composer: Composing, changed: Int) {
        val engine = composer as ComposingEngine
        if (engine.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
            val fill: FillElement = androidx.compose.foundation.layout.e_2.c
            val outerPolicy: LayoutPolicy = BoxLayouts.policy(AlignmentCompanion.center, false)
            // The key hash and local map are read before startNode so that they describe the
            // position of the node about to be created.
            val outerHash = engine.keyHash
            val outerLocals: ApplierNode = engine.localMap()
            // The modifier is materialized against the engine before the node is started, then
            // applied in the last setter step below.
            val outerModifier: ModifierChain = ComposeHelpers.materialize(fill, engine)
            val factory: ComposeUiNodeFactory = NodeSetters.create
            engine.startNode()
            // On the first composition a new node comes from the factory. On recomposition the
            // existing node at this position is reused, so the setters below only update it.
            if (engine.inserting) {
                engine.createNode(factory)
            } else {
                engine.reuseNode()
            }
            val setPolicy: ComposeUiNodeSetter = NodeSetters.setMeasurePolicy
            // Setter order is policy, locals, key hash, modifier, and the knob node repeats the
            // same order.
            NodeUpdater.set(outerPolicy, engine, setPolicy)
            val setLocals: ComposeUiNodeSetter = NodeSetters.setLocalMap
            NodeUpdater.set(outerLocals, engine, setLocals)
            val setHash: ComposeUiNodeSetter = NodeSetters.setKeyHash
            // The key hash is written only when inserting or when the stored slot differs, which
            // avoids a redundant write on every recomposition.
            if (engine.inserting || engine.nextSlot() != outerHash) {
                ComposeReuseHelper.applyKeyHash(outerHash, engine, outerHash, setHash)
            }
            val setModifier: ComposeUiNodeSetter = NodeSetters.setModifier
            NodeUpdater.set(outerModifier, engine, setModifier)
            val base = ModifierCompanion.INSTANCE
            // The track modifier is built from 48f and 28f, which is larger than the 40f and 24f
            // used in toggleSmall.
            val track: ModifierChain = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.e_2.o(base, 48f), 28f,
            )
            // When not selected, the track uses the muted palette colour at 0.3 alpha. toggleSmall
            // instead uses a fixed ARGB value.
            val trackColor = if (selected) ColorPalette.selectedColor else ColorValues.withAlpha(ColorPalette.mutedColor, 0.3f)
            val round: CornerShape = RoundShapes.round
            val trackModifier: ModifierChain = androidx.compose.foundation.a_2.b(track, trackColor, round)
            // The knob's alignment inside the track follows the selection
            val knobPolicy: LayoutPolicy = BoxLayouts.policy(
                if (selected) AlignmentCompanion.centerEnd else AlignmentCompanion.centerStart, false,
            )
            // A fresh hash and local map are read for the inner node, because it sits at a
            // different position than the outer one.
            val knobHash = engine.keyHash
            val knobLocals: ApplierNode = engine.localMap()
            // The coloured, rounded track modifier belongs to the knob's parent node, so the
            // background is drawn behind the knob.
            val knobModifier: ModifierChain = ComposeHelpers.materialize(trackModifier, engine)
            engine.startNode()
            if (engine.inserting) {
                engine.createNode(factory)
            } else {
                engine.reuseNode()
            }
            NodeUpdater.set(knobPolicy, engine, setPolicy)
            NodeUpdater.set(knobLocals, engine, setLocals)
            if (engine.inserting || engine.nextSlot() != knobHash) {
                ComposeReuseHelper.applyKeyHash(knobHash, engine, knobHash, setHash)
            }
            NodeUpdater.set(knobModifier, engine, setModifier)
            // The knob is an empty box with a white background and the same round shape, built
            // from 4f and 20f.
            BoxLayouts.emptyBox(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.e_2.l(androidx.compose.foundation.layout.d_2.j(base, 4f), 20f),
                    ColorValues.white,
                    round,
                ),
                engine,
                0,
            )
            // Two ends close the two nodes started above, inner first. Removing either one would
            // leave the engine's node nesting unbalanced.
            engine.end(true)
            engine.end(true)
        } else {
            engine.skipGroup()
        }
    }

    /**
     * Wraps a single 20f icon in a centered box that fills its parent. Tint and content
     * description change with selected.
     */
    private fun watchListIcon(scope: LambdaScope, composer: Composing, changed: Int) {
        val engine = composer as ComposingEngine
        if (engine.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
            val fill: FillElement = androidx.compose.foundation.layout.e_2.c
            val policy: LayoutPolicy = BoxLayouts.policy(AlignmentCompanion.center, false)
            val hash = engine.keyHash
            val locals: ApplierNode = engine.localMap()
            val modifier: ModifierChain = ComposeHelpers.materialize(fill, engine)
            val factory: ComposeUiNodeFactory = NodeSetters.create
            engine.startNode()
            if (engine.inserting) {
                engine.createNode(factory)
            } else {
                engine.reuseNode()
            }
            NodeUpdater.set(policy, engine, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(locals, engine, NodeSetters.setLocalMap)
            val setHash: ComposeUiNodeSetter = NodeSetters.setKeyHash
            // This follows the same conditional key-hash write used by every node-emitting builder
            // here.
            if (engine.inserting || engine.nextSlot() != hash) {
                ComposeReuseHelper.applyKeyHash(hash, engine, hash, setHash)
            }
            NodeUpdater.set(modifier, engine, NodeSetters.setModifier)
            val icon: VectorIcon = if (selected) n_2.p() else RegexMatchHelper.addIcon()
            val description = if (selected) "Remove from watch list" else "Add to watch list"
            // A selected item gets a fixed ARGB tint, and an unselected one gets white.
            val tint = if (selected) ColorFactory.fromArgb(4279286145L) else ColorValues.white
            IconComposables.icon(
                icon,
                description,
                androidx.compose.foundation.layout.e_2.l(ModifierCompanion.INSTANCE, 20f),
                tint,
                engine,
                384,
                0,
            )
            // One end matches the single startNode in this builder.
            engine.end(true)
        } else {
            engine.skipGroup()
        }
    }

    /**
     * Builds a centered row showing either a circular progress indicator (selected) or a refresh
     * icon, then a spacer and a label in the accent colour.
     */
    private fun refreshLabel(scope: LambdaScope, composer: Composing, changed: Int) {
        val engine = composer as ComposingEngine
        if (engine.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
            val vertical: VerticalAlign = AlignmentCompanion.centerVertically
            val spacing: HorizontalSpacing = HorizontalArrangement.centered
            val fill: FillElement = androidx.compose.foundation.layout.e_2.c
            // The row policy comes from the centered arrangement and vertical centering, with 54
            // passed as a flag argument.
            val rowPolicy: RowPolicy = BoxFactory.rowPolicy(spacing, vertical, engine, 54)
            val hash = engine.keyHash
            val locals: ApplierNode = engine.localMap()
            val modifier: ModifierChain = ComposeHelpers.materialize(fill, engine)
            val factory: ComposeUiNodeFactory = NodeSetters.create
            engine.startNode()
            if (engine.inserting) {
                engine.createNode(factory)
            } else {
                engine.reuseNode()
            }
            NodeUpdater.set(rowPolicy, engine, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(locals, engine, NodeSetters.setLocalMap)
            val setHash: ComposeUiNodeSetter = NodeSetters.setKeyHash
            if (engine.inserting || engine.nextSlot() != hash) {
                ComposeReuseHelper.applyKeyHash(hash, engine, hash, setHash)
            }
            NodeUpdater.set(modifier, engine, NodeSetters.setModifier)
            val base = ModifierCompanion.INSTANCE
            // Each branch opens its own group with a distinct key, so the progress indicator and
            // the icon are never matched against each other's stored slots when selected flips.
            if (selected) {
                // Every startGroup in this method is paired with end(false) inside the same
                // branch, and that end closes a group rather than a node.
                engine.startGroup(1605740565)
                ProgressIndicators.circular(
                    androidx.compose.foundation.layout.e_2.l(base, 16f),
                    EpgComponentsKt.accentColor,
                    2f,
                    0L,
                    0,
                    0.0f,
                    engine,
                    438,
                    56,
                )
                // This closes the selected-branch group before the shared spacer and label that
                // follow.
                engine.end(false)
            } else {
                // This is the other branch's group key. It must differ from the key above for the
                // two branches to stay distinct.
                engine.startGroup(1606050906)
                val refreshIcon: VectorIcon = IconsRounded.refresh()
                val tint = EpgComponentsKt.accentColor
                IconKt.Icon_ww6aTOc_3(
                    refreshIcon,
                    null,
                    androidx.compose.foundation.layout.e_2.l(base, 18f),
                    tint,
                    engine,
                    3504,
                    0,
                )
                engine.end(false)
            }
            // The spacer and label sit after the if/else, so both branches share them and keep the
            // same slot positions.
            ComposeHelpers.spacer(androidx.compose.foundation.layout.e_2.o(base, 8f), engine)
            // Selected here means a refresh is running, so the label switches to a progress
            // message.
            val label = if (selected) "Refreshing..." else "Refresh All EPGs"
            TextKt.Text__4IGK_g(
                label, null, EpgComponentsKt.accentColor, TextUnits.sp(14), null, FontWeights.labelWeight, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, engine, 200064, 0, 131026,
            )
            // end(true) closes the row node opened by startNode, after both groups have already
            // been closed.
            engine.end(true)
        } else {
            engine.skipGroup()
        }
    }

    /**
     * Draws a centered up-arrow icon with the description "Move up" in a box built from 48f. Tint
     * is white when selected and a fixed ARGB colour otherwise.
     */
    private fun moveUp(scope: LambdaScope, composer: Composing, changed: Int) {
        val engine = composer as ComposingEngine
        if (engine.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
            val sized: ModifierChain = androidx.compose.foundation.layout.e_2.l(ModifierCompanion.INSTANCE, 48f)
            val policy: LayoutPolicy = BoxLayouts.policy(AlignmentCompanion.center, false)
            val hash = engine.keyHash
            val locals: ApplierNode = engine.localMap()
            val modifier: ModifierChain = ComposeHelpers.materialize(sized, engine)
            val factory: ComposeUiNodeFactory = NodeSetters.create
            engine.startNode()
            if (engine.inserting) {
                engine.createNode(factory)
            } else {
                engine.reuseNode()
            }
            NodeUpdater.set(policy, engine, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(locals, engine, NodeSetters.setLocalMap)
            val setHash: ComposeUiNodeSetter = NodeSetters.setKeyHash
            if (engine.inserting || engine.nextSlot() != hash) {
                ComposeReuseHelper.applyKeyHash(hash, engine, hash, setHash)
            }
            NodeUpdater.set(modifier, engine, NodeSetters.setModifier)
            // The null modifier together with the trailing 4 is passed through unchanged, so this
            // icon is given no explicit modifier of its own.
            IconKt.Icon_ww6aTOc_3(
                n_2.t(),
                "Move up",
                null,
                if (selected) ColorValues.white else ColorFactory.fromArgb(4283782485L),
                engine,
                48,
                4,
            )
            // One end matches the single startNode in this builder.
            engine.end(true)
        } else {
            engine.skipGroup()
        }
    }

    /**
     * Mirrors moveUp step for step, with only the arrow icon and the content description changed.
     * Keep the two in sync when editing either one.
     */
    private fun moveDown(scope: LambdaScope, composer: Composing, changed: Int) {
        val engine = composer as ComposingEngine
        if (engine.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
            val sized: ModifierChain = androidx.compose.foundation.layout.e_2.l(ModifierCompanion.INSTANCE, 48f)
            val policy: LayoutPolicy = BoxLayouts.policy(AlignmentCompanion.center, false)
            val hash = engine.keyHash
            val locals: ApplierNode = engine.localMap()
            val modifier: ModifierChain = ComposeHelpers.materialize(sized, engine)
            val factory: ComposeUiNodeFactory = NodeSetters.create
            engine.startNode()
            if (engine.inserting) {
                engine.createNode(factory)
            } else {
                engine.reuseNode()
            }
            NodeUpdater.set(policy, engine, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(locals, engine, NodeSetters.setLocalMap)
            val setHash: ComposeUiNodeSetter = NodeSetters.setKeyHash
            if (engine.inserting || engine.nextSlot() != hash) {
                ComposeReuseHelper.applyKeyHash(hash, engine, hash, setHash)
            }
            NodeUpdater.set(modifier, engine, NodeSetters.setModifier)
            // This uses the same tint rule as moveUp, so both arrows change colour together when
            // selected changes.
            IconKt.Icon_ww6aTOc_3(
                ArrowIcons.downArrow(),
                "Move down",
                null,
                if (selected) ColorValues.white else ColorFactory.fromArgb(4283782485L),
                engine,
                48,
                4,
            )
            engine.end(true)
        } else {
            engine.skipGroup()
        }
    }

    /**
     * Same two-node structure as toggleLarge, built with smaller numbers: 40f and 24f for the
     * track, and 3f and 18f for the knob.
     */
    private fun toggleSmall(scope: LambdaScope, composer: Composing, changed: Int) {
        val engine = composer as ComposingEngine
        if (engine.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
            val fill: FillElement = androidx.compose.foundation.layout.e_2.c
            val outerPolicy: LayoutPolicy = BoxLayouts.policy(AlignmentCompanion.center, false)
            val outerHash = engine.keyHash
            val outerLocals: ApplierNode = engine.localMap()
            val outerModifier: ModifierChain = ComposeHelpers.materialize(fill, engine)
            val factory: ComposeUiNodeFactory = NodeSetters.create
            engine.startNode()
            if (engine.inserting) {
                engine.createNode(factory)
            } else {
                engine.reuseNode()
            }
            val setPolicy: ComposeUiNodeSetter = NodeSetters.setMeasurePolicy
            NodeUpdater.set(outerPolicy, engine, setPolicy)
            val setLocals: ComposeUiNodeSetter = NodeSetters.setLocalMap
            NodeUpdater.set(outerLocals, engine, setLocals)
            val setHash: ComposeUiNodeSetter = NodeSetters.setKeyHash
            if (engine.inserting || engine.nextSlot() != outerHash) {
                ComposeReuseHelper.applyKeyHash(outerHash, engine, outerHash, setHash)
            }
            val setModifier: ComposeUiNodeSetter = NodeSetters.setModifier
            NodeUpdater.set(outerModifier, engine, setModifier)
            val base = ModifierCompanion.INSTANCE
            val track: ModifierChain = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.e_2.o(base, 40f), 24f,
            )
            // An unselected track here uses a fixed ARGB value rather than the muted palette
            // colour with alpha.
            val trackColor = if (selected) ColorPalette.selectedColor else ColorFactory.fromArgb(4283053365L)
            val round: CornerShape = RoundShapes.round
            val trackModifier: ModifierChain = androidx.compose.foundation.a_2.b(track, trackColor, round)
            // The knob's alignment inside the track follows the selection
            val knobPolicy: LayoutPolicy = BoxLayouts.policy(
                if (selected) AlignmentCompanion.centerEnd else AlignmentCompanion.centerStart, false,
            )
            val knobHash = engine.keyHash
            val knobLocals: ApplierNode = engine.localMap()
            val knobModifier: ModifierChain = ComposeHelpers.materialize(trackModifier, engine)
            engine.startNode()
            if (engine.inserting) {
                engine.createNode(factory)
            } else {
                engine.reuseNode()
            }
            NodeUpdater.set(knobPolicy, engine, setPolicy)
            NodeUpdater.set(knobLocals, engine, setLocals)
            if (engine.inserting || engine.nextSlot() != knobHash) {
                ComposeReuseHelper.applyKeyHash(knobHash, engine, knobHash, setHash)
            }
            NodeUpdater.set(knobModifier, engine, setModifier)
            // The knob numbers are 3f and 18f, against 4f and 20f in toggleLarge.
            BoxLayouts.emptyBox(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.e_2.l(androidx.compose.foundation.layout.d_2.j(base, 3f), 18f),
                    ColorValues.white,
                    round,
                ),
                engine,
                0,
            )
            engine.end(true)
            // This second end closes the outer box. The count of ends must equal the two startNode
            // calls above.
            engine.end(true)
        } else {
            // Reached when shouldCompose returns false. Nothing is emitted, and the previous
            // content of this group is kept.
            engine.skipGroup()
        }
    }
}
