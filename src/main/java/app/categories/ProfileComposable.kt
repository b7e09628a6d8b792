/*
 * Builds composable content lambdas for the profile screens: a profile row with a name, a fixed
 * default badge, a summary and a busy spinner; an edit header whose back button asks before
 * discarding unsaved changes; and a centred label with a title, an icon and a subtitle. Each
 * function takes plain values and returns a lambda scoped to a Box or a lazy item. The caller
 * places that lambda inside its own container, and the values are captured when the function is
 * called.
 */
package app.categories

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import stats.ProfileStats
import status.ProfileStatus
import theme.BorderFocused
import theme.AccentColor
import theme.SurfaceFocused
import androidx.compose.material3.Text as MaterialText

/**
 * Returns row content for a Box. The name takes one line and ends in an ellipsis when too long,
 * and the badge always reads DEFAULT whatever the item. Busy is passed to the summary and also
 * adds a spinner at the end of the row.
 */
fun defaultProfileRow(
    busy: Boolean,
    stats: ProfileStats,
    status: ProfileStatus,
    item: ProfileItem,
): @Composable BoxScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text column the width left after the optional spinner, so a long name
        // is cut off instead of pushing the spinner out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.name,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Badge marking the default profile
                Box(
                    modifier = Modifier
                        .background(AccentColor.copy(alpha = 0.2f), RoundedCornerShape(4))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    Text(
                        text = "DEFAULT",
                        color = AccentColor,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.5.sp
                    )
                }
            }
            ProfileSummary(stats, status, busy)
        }
        // The spinner box is 36 by 32 dp and is left out entirely when not busy, so the text
        // column then fills the whole row.
        if (busy) {
            Box(
                modifier = Modifier.size(36.dp, 32.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = AccentColor,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}

/**
 * Returns a header for a lazy list item. The back button carries the given focus requester so the
 * caller can move focus to it. Clicking it either opens the discard dialog or goes back.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
fun editProfileHeader(
    focusRequester: FocusRequester,
    hasChanges: Boolean,
    onBack: () -> Unit,
    showDiscardDialog: MutableState<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back button
        Surface(
            onClick = remember(hasChanges, onBack) {
                {
                    // The handler is remembered with hasChanges and onBack as keys, so it is
                    // rebuilt when either one changes. With unsaved changes it only sets the
                    // dialog flag and does not call onBack.
                    if (hasChanges) {
                        showDiscardDialog.value = true
                    } else {
                        onBack()
                    }
                }
            },
            modifier = Modifier
                .size(48.dp)
                .focusRequester(focusRequester),
            shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color(0xFF382929),
                focusedContainerColor = SurfaceFocused
            ),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(2.dp, BorderFocused),
                    shape = CircleShape
                )
            )
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = "Edit Profile",
            color = Color.White,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Returns centred label content. The title, icon and subtitle are each optional: an empty string
 * or a null icon drops that part. Large switches the icon size from 20 to 28 dp.
 */
fun iconLabel(
    title: String,
    icon: ImageVector?,
    large: Boolean,
    subtitle: String,
): @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (title.isNotEmpty()) {
                MaterialText(
                    text = title,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                // The gap after the title is added only when an icon follows it.
                if (icon != null) {
                    Spacer(modifier = Modifier.width(6.dp))
                }
            }
            if (icon != null) {
                // The subtitle is also used as the icon's content description.
                Icon(
                    imageVector = icon,
                    contentDescription = subtitle,
                    modifier = Modifier.size(if (large) 28.dp else 20.dp),
                    tint = Color.White
                )
            }
            // The subtitle always gets a 6 dp gap before it, even when neither a title nor an icon
            // is shown, so a subtitle on its own sits slightly off centre.
            if (subtitle.isNotEmpty()) {
                Spacer(modifier = Modifier.width(6.dp))
                MaterialText(
                    text = subtitle,
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}
