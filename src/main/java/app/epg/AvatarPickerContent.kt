/*
 * Two composables each draw one row of a name picker: a wide name surface and a narrow toggle
 * surface beside it. They read nothing back from the MutableState arguments and only write them,
 * so the caller owns the selection and expansion state and passes `selected` and `expanded` back
 * in on the next composition. Clicking a name writes that name into `onSelect`. Clicking the
 * toggle sets `avatarState` to an empty string or to the first key of `avatarMap`. The compact
 * variant uses a 2dp focus border, a 64dp toggle and default content colours; the other variant
 * uses a 1dp border and a 72dp toggle.
 */
package app.epg

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme.Accent
import app.theme.TextPrimary

/**
 * Draws one entry, where `index` is its position in the caller's list. `selected` and `expanded`
 * only choose how the row looks. All changes go out through writes to `onSelect` and
 * `avatarState`.
 */
@Composable
fun AvatarPickerContent(
    index: Int,
    focusRequester: FocusRequester,
    selected: Boolean,
    name: String,
    avatarState: MutableState<String>,
    expanded: Boolean,
    avatarMap: Map<String, Color>,
    onSelect: MutableState<String>,
) {
    // ── Name entry + toggle button, 1dp focus border ─────────────────────────
    Row(
        modifier              = Modifier
            .fillMaxWidth()
            .height(64.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment     = Alignment.CenterVertically,
    ) {
        // `weight(1f)` gives this surface all the row width left after the 72dp toggle and the
        // 12dp gap. `focusedScale` of 1f keeps the size fixed on focus, so focus shows only as the
        // darker container and the white border.
        Surface(
            // Only the first entry carries the focus requester
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier),
            shape    = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors   = ClickableSurfaceDefaults.colors(
                containerColor        = Accent.copy(alpha = 0.15f),
                contentColor          = TextPrimary,
                focusedContainerColor = Accent.copy(alpha = 0.25f),
                focusedContentColor   = TextPrimary,
            ),
            border   = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(1.dp, Color.White),
                    shape  = RoundedCornerShape(12.dp),
                ),
            ),
            scale    = ClickableSurfaceDefaults.scale(focusedScale = 1f),
            onClick  = { if (!selected) onSelect.value = name },
        ) {
            // Centres the name inside the full area of the surface.
            Box(
                modifier         = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The text colour is looked up by name in `avatarMap`. A name missing from the map
                // gets `Color.Unspecified`, so the colour from the style or surrounding content
                // applies. A bold weight is the only text cue for the selected entry.
                Text(
                    text       = name,
                    color      = avatarMap[name] ?: Color.Unspecified,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    style      = MaterialTheme.typography.titleMedium,
                )
            }
        }
        // Has the same colours, shape and border as the name surface, so both parts of the row
        // show focus the same way.
        Surface(
            modifier = Modifier
                .width(72.dp)
                .fillMaxHeight(),
            shape    = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors   = ClickableSurfaceDefaults.colors(
                containerColor        = Accent.copy(alpha = 0.15f),
                contentColor          = TextPrimary,
                focusedContainerColor = Accent.copy(alpha = 0.25f),
                focusedContentColor   = TextPrimary,
            ),
            border   = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(1.dp, Color.White),
                    shape  = RoundedCornerShape(12.dp),
                ),
            ),
            scale    = ClickableSurfaceDefaults.scale(focusedScale = 1f),
            onClick  = {
                avatarState.value = if (expanded) "" else avatarMap.keys.firstOrNull().orEmpty()
            },
        ) {
            // Centres the arrow icon inside the toggle surface.
            Box(
                modifier         = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Shows an up arrow while expanded and a down arrow otherwise. A null
                // `contentDescription` gives the icon no spoken label.
                Icon(
                    imageVector        = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Same behaviour as `AvatarPickerContent` with `avatarState` moved to the last parameter. Here the
 * focus border is 2dp, the toggle is 64dp wide, and no content colour is given, so the
 * `ClickableSurfaceDefaults` content colours apply.
 */
@Composable
fun CompactAvatarPickerContent(
    index: Int,
    focusRequester: FocusRequester,
    selected: Boolean,
    name: String,
    expanded: Boolean,
    avatarMap: Map<String, Color>,
    onSelect: MutableState<String>,
    avatarState: MutableState<String>,
) {
    // ── Name entry + toggle button, 2dp focus border ─────────────────────────
    Row(
        modifier              = Modifier
            .fillMaxWidth()
            .height(64.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment     = Alignment.CenterVertically,
    ) {
        // As in the other variant, only entry 0 attaches the focus requester, so one list binds it
        // once. The 2dp white border marks focus more strongly.
        Surface(
            // Only the first entry carries the focus requester
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier),
            shape    = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors   = ClickableSurfaceDefaults.colors(
                containerColor        = Accent.copy(alpha = 0.15f),
                focusedContainerColor = Accent.copy(alpha = 0.25f),
            ),
            border   = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(2.dp, Color.White),
                    shape  = RoundedCornerShape(12.dp),
                ),
            ),
            scale    = ClickableSurfaceDefaults.scale(focusedScale = 1f),
            onClick  = { if (!selected) onSelect.value = name },
        ) {
            // Fills the name surface and centres the text within it.
            Box(
                modifier         = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Uses the same colour lookup as the other variant: a name missing from
                // `avatarMap` falls back to `Color.Unspecified`.
                Text(
                    text       = name,
                    color      = avatarMap[name] ?: Color.Unspecified,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    style      = MaterialTheme.typography.titleMedium,
                )
            }
        }
        // Narrower by 8dp than the other toggle, which leaves that width to the weighted name
        // surface.
        Surface(
            modifier = Modifier
                .width(64.dp)
                .fillMaxHeight(),
            shape    = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors   = ClickableSurfaceDefaults.colors(
                containerColor        = Accent.copy(alpha = 0.15f),
                focusedContainerColor = Accent.copy(alpha = 0.25f),
            ),
            border   = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(2.dp, Color.White),
                    shape  = RoundedCornerShape(12.dp),
                ),
            ),
            scale    = ClickableSurfaceDefaults.scale(focusedScale = 1f),
            onClick  = {
                avatarState.value = if (expanded) "" else avatarMap.keys.firstOrNull().orEmpty()
            },
        ) {
            Box(
                modifier         = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The arrow direction follows `expanded` as passed in, not `avatarState`, so it
                // changes only after the caller recomposes with a new value.
                Icon(
                    imageVector        = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                )
            }
        }
    }
}
