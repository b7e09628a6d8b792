/*
 * Renders one of several small settings-screen blocks, chosen by the fixed selector integer given
 * at construction: busy and idle button labels, on/off switch rows, expandable option headers, an
 * overlay button, a done button, option cards and a name display. The instance is itself a
 * one-argument composable function, so it can be passed wherever a content lambda is expected, and
 * invoke picks the matching block on each composition. Every block reads the shared MutableState
 * held in state. Reading its value during composition makes Compose redraw the block when that
 * value changes. Blocks with click handling build a callback object around the same state and keep
 * it with remember, so the handler and the display share one source of truth.
 */
package app.epg

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import app.background.StateSetterLambda
import app.categories.OptionCard
import app.categories.ProfileEditComposables
import app.categories.ToggleCallback
import app.overlay.OverlayComposables
import app.profile.loading.StateSetter
import app.theme.ColorPalette

/** Shared composable content; [selector] chooses which block is drawn for the given [state]. */
class KidsSettingsContent(
    @JvmField val selector: Int,
    @JvmField val state: MutableState<Any>,
) : @Composable (Any?) -> Unit {
    /**
     * Gets its result from a single when over selector, and passes scope through to the private
     * helpers. Precondition: state must hold a Boolean for every selector except 14, which needs a
     * String. A value of the other type makes the cast throw ClassCastException during
     * composition.
     */
    @Composable
    override fun invoke(
        scope: Any?,
    ) {
        // The selector never changes for an instance, so the same branch is taken on every
        // recomposition. Only what that branch shows follows state.value.
        when (selector) {
            0 -> Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // True shows a 16 dp spinner, an 8 dp gap and the busy label. False shows only the
                // idle label. Arrangement.Center keeps whichever content is present centred.
                if (state.value as Boolean) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Validating...",
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                } else {
                    Text(
                        text = "Validate",
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }

            // Branches 1, 2 and 3 share one layout and differ only in icon and label. The
            // icon-and-text cluster sits at the start and the switch track at the end, pushed
            // apart by SpaceBetween inside 20 dp side padding.
            1 -> Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The tint follows the same Boolean as the switch, so the icon uses the accent
                    // colour exactly when the track is filled.
                    Icon(
                        imageVector = dg.d_2.k(),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = if (state.value as Boolean) ColorPalette.accent else ColorPalette.textSecondary,
                    )
                    Text(
                        text = "Kid Profile",
                        color = ColorPalette.textPrimary,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }

                // Toggle knob sits at the end of the track when enabled
                Box(
                    modifier = Modifier
                        .width(56.dp)
                        .height(32.dp)
                        .background(
                            color = if (state.value as Boolean) ColorPalette.accent else ColorPalette.outline.copy(alpha = 0.5f),
                            shape = RoundedCornerShape(16.dp),
                        )
                        .padding(4.dp),
                    contentAlignment = if (state.value as Boolean) Alignment.CenterEnd else Alignment.CenterStart,
                ) {
                    // The 56×32 dp track minus 4 dp padding on each side leaves a 48×24 dp area.
                    // The 24 dp knob therefore moves 24 dp between CenterStart (off) and CenterEnd
                    // (on), and it fills the full inner height.
                    Box(modifier = Modifier.size(24.dp).background(color = Color.White, shape = CircleShape))
                }
            }

            // This is the same switch row as branch 1, with its own icon and label. The block only
            // draws the switch, so any click handling belongs to the enclosing code.
            2 -> Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = u8.a_2.v(),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = if (state.value as Boolean) ColorPalette.accent else ColorPalette.textSecondary,
                    )
                    Text(
                        text = "Exclude adult content",
                        color = ColorPalette.textPrimary,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }

                // Toggle knob sits at the end of the track when enabled
                Box(
                    modifier = Modifier
                        .width(56.dp)
                        .height(32.dp)
                        .background(
                            color = if (state.value as Boolean) ColorPalette.accent else ColorPalette.outline.copy(alpha = 0.5f),
                            shape = RoundedCornerShape(16.dp),
                        )
                        .padding(4.dp),
                    contentAlignment = if (state.value as Boolean) Alignment.CenterEnd else Alignment.CenterStart,
                ) {
                    Box(modifier = Modifier.size(24.dp).background(color = Color.White, shape = CircleShape))
                }
            }

            // This is the third switch row, using the library's Translate icon. Its size and
            // colour rules match branches 1 and 2.
            3 -> Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Translate,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = if (state.value as Boolean) ColorPalette.accent else ColorPalette.textSecondary,
                    )
                    Text(
                        text = "Prefer dubbed audio",
                        color = ColorPalette.textPrimary,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }

                // Toggle knob sits at the end of the track when enabled
                Box(
                    modifier = Modifier
                        .width(56.dp)
                        .height(32.dp)
                        .background(
                            color = if (state.value as Boolean) ColorPalette.accent else ColorPalette.outline.copy(alpha = 0.5f),
                            shape = RoundedCornerShape(16.dp),
                        )
                        .padding(4.dp),
                    contentAlignment = if (state.value as Boolean) Alignment.CenterEnd else Alignment.CenterStart,
                ) {
                    Box(modifier = Modifier.size(24.dp).background(color = Color.White, shape = CircleShape))
                }
            }

            // Branches 4 and 5 are expandable option headers. The title always shows, and the
            // extra panel from EpgComposables appears below it only while state is true.
            4 -> Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the column take all the row width left inside the 24 dp padding,
                // so the revealed panel spans that width.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = "I have a direct link",
                        color = ColorPalette.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // AnimatedVisibility animates the panel in and out instead of popping it. Once
                    // the panel is hidden it leaves composition, so any state remembered inside it
                    // is not kept while collapsed.
                    AnimatedVisibility(
                        visible = state.value as Boolean,
                        content = EpgComposables.directLinkContent,
                    )
                }
            }

            5 -> Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = "I have login credentials",
                        color = ColorPalette.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // This uses the same reveal rule as branch 4, with the credentials panel
                    // instead.
                    AnimatedVisibility(
                        visible = state.value as Boolean,
                        content = EpgComposables.credentialsContent,
                    )
                }
            }

            // No Row is created here, so the items go straight into the caller's layout. Both
            // cases lead with an 18 dp graphic and an 8 dp spacer, 26 dp in all, so the label
            // starts at the same offset when the spinner swaps for the refresh icon. That holds
            // only if the caller lays children out horizontally.
            6 -> {
                if (state.value as Boolean) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = "Checking...", color = Color.White, fontSize = 16.sp)
                } else {
                    Icon(
                        imageVector = Icons.Filled.Refresh,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = Color.White,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Check Status",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            7 -> {
                // remember keeps one callback object for this call site. Recompositions caused by
                // state changes then do not hand Surface a new onClick each time.
                val onClick = remember { StateSetterLambda(23, state) }
                val surfaceShape =
                    ClickableSurfaceDefaults.shape(
                        shape = RoundedCornerShape(8.dp)
                    )
                val surfaceColors =
                    ClickableSurfaceDefaults.colors(
                        containerColor = Color.Black.copy(alpha = 0.6f),
                        contentColor = Color.White,
                        focusedContainerColor = Color.White.copy(alpha = 0.2f),
                        focusedContentColor = Color.White
                    )
                // Focus grows the button to 110% and swaps the 60% black container for a 20% white
                // one. The inner content comes from OverlayComposables.
                val surfaceScale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f)
                Surface(
                    onClick = onClick,
                    shape = surfaceShape,
                    colors = surfaceColors,
                    scale = surfaceScale,
                    content = OverlayComposables.buttonContent,
                )
            }

            // Delegates to renderDoneButton, which puts a spacer and a full-width bordered button
            // into the caller's layout.
            8 -> renderDoneButton(scope)

            9 -> {
                // Branches 9 and 10 show the same titles as 12 and 13 but use a ToggleCallback
                // instead of a StateSetter. The selector therefore decides which callback receives
                // the change.
                val isChecked = state.value as Boolean
                // The checked value is read from state on every composition, so the card shows the
                // current state rather than a local copy.
                val onToggle = remember { ToggleCallback(1, state) }
                OptionCard(
                    title = "Filter Adult Content",
                    subtitle = "Hide adult content categories",
                    checked = isChecked,
                    onCheckedChange = onToggle
                )
            }

            10 -> {
                val isChecked = state.value as Boolean
                val onToggle = remember { ToggleCallback(0, state) }
                OptionCard(
                    title = "Prefer Dubbed Audio",
                    subtitle = "Prefer dubbed audio over subtitles",
                    checked = isChecked,
                    onCheckedChange = onToggle
                )
            }

            // Selectors 11 to 14 each hand off to one private helper that draws a single block.
            11 -> renderSafeModeToggle(scope)

            12 -> renderFilterAdultToggle(scope)

            13 -> renderPreferDubbedToggle(scope)

            14 -> renderNameField(scope)

            else -> {
                // This branch is reached for any selector outside 0 to 14, including negative
                // values, so an unexpected selector renders this card instead of failing.
                val isChecked = state.value as Boolean
                val onToggle = remember { StateSetter(26, state) }
                OptionCard(
                    title = "Live TV Preview",
                    subtitle = "Preview channels on focus in Live TV guide",
                    checked = isChecked,
                    onCheckedChange = onToggle
                )
            }
        }
    }

    @Composable
    private fun renderDoneButton(scope: Any?) {
        // The 24 dp spacer only separates the button vertically if the caller stacks children in a
        // column. This helper adds no Column of its own.
        Spacer(modifier = Modifier.height(24.dp))
        val surfaceShape =
            ClickableSurfaceDefaults.shape(
                shape = RoundedCornerShape(12.dp),
            )
        // Unfocused, the button is transparent with a 1 dp border. Focus fills it with a dark tint
        // and switches to a 2 dp accent border. Both borders use the same 12 dp corners as the
        // shape, so the outline follows the surface edge.
        val surfaceColors =
            ClickableSurfaceDefaults.colors(
                containerColor = Color.Transparent,
                focusedContainerColor = Color(0xFF3A1515),
            )
        val surfaceBorder =
            ClickableSurfaceDefaults.border(
                border =
                    Border(
                        border = BorderStroke(width = 1.dp, color = Color(0xFF442222)),
                        shape = RoundedCornerShape(12.dp),
                    ),
                focusedBorder =
                    Border(
                        border = BorderStroke(width = 2.dp, color = ColorPalette.accent),
                        shape = RoundedCornerShape(12.dp),
                    ),
            )
        // A focusedScale of 1.0 keeps the button at normal size when focused. The fill and border
        // changes are then the only focus cues for this full-width button.
        val surfaceScale =
            ClickableSurfaceDefaults.scale(
                focusedScale = 1.0f,
            )
        // Clicks go through a StateSetterLambda built on the same state the rest of the class
        // reads.
        val onClick = remember { StateSetterLambda(28, state) }

        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = surfaceShape,
            colors = surfaceColors,
            scale = surfaceScale,
            border = surfaceBorder,
            content = ProfileEditComposables.doneButtonContent,
        )
    }

    /**
     * This is an option card whose checked value comes from state. Its changes go to a
     * ToggleCallback wrapping that same state.
     */
    @Composable
    private fun renderSafeModeToggle(scope: Any?) {
        val isChecked = state.value as Boolean
        val onToggle = remember { ToggleCallback(2, state) }
        OptionCard(
            title = "Kids Profile",
            subtitle = "Safe mode for children",
            checked = isChecked,
            onCheckedChange = onToggle
        )
    }

    /**
     * It follows the same card pattern as renderSafeModeToggle, with a StateSetter as the handler.
     */
    @Composable
    private fun renderFilterAdultToggle(scope: Any?) {
        val isChecked = state.value as Boolean
        val onToggle = remember { StateSetter(27, state) }
        OptionCard(
            title = "Filter Adult Content",
            subtitle = "Hide adult content categories",
            checked = isChecked,
            onCheckedChange = onToggle
        )
    }

    /**
     * It matches renderFilterAdultToggle except for the titles and the StateSetter argument.
     */
    @Composable
    private fun renderPreferDubbedToggle(scope: Any?) {
        val isChecked = state.value as Boolean
        val onToggle = remember { StateSetter(28, state) }
        OptionCard(
            title = "Prefer Dubbed Audio",
            subtitle = "Prefer dubbed audio over subtitles",
            checked = isChecked,
            onCheckedChange = onToggle
        )
    }

    /**
     * This is a read-only name display: the current String from state on the left and an edit icon
     * at the far end. Nothing here accepts text input.
     */
    @Composable
    private fun renderNameField(scope: Any?) {
        val containerModifier =
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        Row(
            modifier = containerModifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Unlike every other branch, this one casts state to String. The instance for selector
            // 14 must therefore be built with a String state.
            val currentNm = state.value as String
            // An empty name ("") shows the placeholder text. Any non-empty name, even a single
            // space, is shown as it is.
            val displayText = currentNm.ifEmpty { "Enter name..." }
            // The placeholder shares the edit icon's muted colour, while a real name is drawn in
            // white so it stands apart from both.
            val textColor = if (currentNm.isEmpty()) Color(0xFF8A7677) else Color.White

            androidx.tv.material3.Text(
                text = displayText,
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
            )
            val editIcon = Icons.Rounded.Edit
            androidx.tv.material3.Icon(
                imageVector = editIcon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color(0xFF8A7677),
            )
        }
    }
}
