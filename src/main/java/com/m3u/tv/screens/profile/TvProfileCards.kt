package com.m3u.tv.screens.profile

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.categories.AboutScreenComponents
import com.m3u.data.database.model.Profile
import theme.AccentColor

/**
 * A profile in the management list: clicking the card edits it; the delete button shows on the
 * card focused last.
 */
@Composable
internal fun TvProfileCard(
    profile: Profile,
    context: Context,
    isFocused: Boolean,
    onFocused: () -> Unit,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AboutScreenComponents.showProfileAvatar(
            profile,
            context,
            onEditClick,
            Modifier
                .weight(1f)
                .onFocusChanged { if (it.hasFocus) onFocused() },
        )
        if (isFocused) {
            Surface(
                onClick = onDeleteClick,
                modifier = Modifier.size(48.dp),
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color(0xFF2A1616),
                    focusedContainerColor = AccentColor.copy(alpha = 0.7f),
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
            ) {
                Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = Icons.Rounded.Delete,
                        contentDescription = "Delete ${profile.name}",
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        }
    }
}

/** A profile in the "Who's watching?" row. */
@Composable
internal fun TvProfileSelectorCard(
    profile: Profile,
    context: Context,
    onSelected: () -> Unit,
) {
    AboutScreenComponents.showProfileAvatarLarge(profile, context, onSelected)
}

/** A language to pick in the profile editor; the selected one is filled with the accent colour. */
@Composable
internal fun TvLanguageChip(
    language: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(20.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) AccentColor else Color(0xFF2A1616),
            focusedContainerColor = if (selected) AccentColor.copy(alpha = 0.8f) else Color(0xFF382929),
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, if (selected) Color.White else AccentColor),
                shape = RoundedCornerShape(20.dp),
            ),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
    ) {
        Text(text = language, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
    }
}
