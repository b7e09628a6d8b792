package com.m3u.tv.screens.dashboard

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import com.m3u.tv.R
import com.m3u.tv.screens.onboarding.getAvatarDrawable
import theme.AppColors

@Composable
fun NetflixSidebar(
    selectedTab: SidebarTab,
    onTabSelected: (SidebarTab) -> Unit,
    onProfileClick: () -> Unit,
    onSettingsClick: () -> Unit,
    profileAvatarId: Int,
    profileName: String,
    modifier: Modifier = Modifier
) {
    var expanded by remember { mutableStateOf(false) }
    val sidebarWidth by animateDpAsState(
        targetValue = if (expanded) 200.dp else 80.dp,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "sidebar_width"
    )
    Column(
        modifier = modifier
            .width(sidebarWidth)
            .fillMaxHeight()
            .background(Color(0xFF130D0D))
            .border(1.dp, Color(0xFF2A2121))
            .padding(vertical = 24.dp)
            .onFocusChanged { expanded = it.hasFocus },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = if (expanded) Alignment.Start else Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.padding(horizontal = if (expanded) 12.dp else 0.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = if (expanded) Alignment.Start else Alignment.CenterHorizontally
        ) {
            Avatar(profileAvatarId, profileName, onProfileClick, expanded)
            Spacer(Modifier.height(8.dp))
            val home = SidebarTab.HOME
            SidebarItem(
                icon = if (selectedTab == home) home.iconActive else home.iconInactive,
                text = stringResource(home.labelResId),
                isSelected = selectedTab == home,
                isHighlighted = expanded,
                onClick = { onTabSelected(home) }
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = if (expanded) 12.dp else 0.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = if (expanded) Alignment.Start else Alignment.CenterHorizontally
        ) {
            // Home is drawn in the top group beside the avatar, so it is left out of this list to
            // avoid appearing twice.
            SidebarTab.entries.filter { it != SidebarTab.HOME }.forEach { item ->
                SidebarItem(
                    icon = if (selectedTab == item) item.iconActive else item.iconInactive,
                    text = stringResource(item.labelResId),
                    isSelected = selectedTab == item,
                    isHighlighted = expanded,
                    onClick = { onTabSelected(item) }
                )
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = if (expanded) 12.dp else 0.dp),
            horizontalAlignment = if (expanded) Alignment.Start else Alignment.CenterHorizontally
        ) {
            SidebarItem(
                icon = Icons.Rounded.Settings,
                text = stringResource(R.string.ui_destination_settings),
                isSelected = false,
                isHighlighted = expanded,
                onClick = onSettingsClick
            )
            Text(
                text = "v1.1.0",
                modifier = Modifier.padding(start = if (expanded) 16.dp else 0.dp, top = 8.dp),
                color = Color(0xFF999999),
                fontSize = 10.sp,
                fontWeight = FontWeight.Light
            )
        }
    }
}

@Composable
private fun Avatar(
    resId: Int,
    name: String,
    onAvatarClick: () -> Unit,
    expanded: Boolean,
    modifier: Modifier = Modifier
) {
    // Negative ids select a solid colour instead of a drawable
    val isColorAvatar = remember(resId) { resId < 0 }
    // Picture avatars draw as the other avatar views do: "avatar_<id mod 30>", else avatar_0.
    val drawableRes = if (isColorAvatar) 0 else getAvatarDrawable(resId)
    val avatarColor = remember(resId) {
        if (isColorAvatar) {
            // Ids -2 to -8 each have their own colour; -1 and anything below -8 share the else
            // colour.
            Color(
                when (resId) {
                    -8 -> 0xFFFFB300
                    -7 -> 0xFFD81B60
                    -6 -> 0xFF00ACC1
                    -5 -> 0xFFFB8C00
                    -4 -> 0xFF8E24AA
                    -3 -> 0xFF43A047
                    -2 -> 0xFF1E88E5
                    else -> 0xFFE53935
                }
            )
        } else {
            Color.Transparent
        }
    }
    var isFocused by remember { mutableStateOf(false) }
    val elevation by animateFloatAsState(
        targetValue = if (isFocused) 4.0f else 0.0f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200.0f),
        label = "avatar_elevation"
    )
    val sizeModifier = if (expanded) {
        modifier.width(168.dp).height(48.dp)
    } else {
        modifier.size(40.dp)
    }
    Surface(
        onClick = onAvatarClick,
        modifier = sizeModifier
            .onFocusChanged { isFocused = it.isFocused }
            .graphicsLayer { shadowElevation = elevation },
        shape = ClickableSurfaceDefaults.shape(if (expanded) RoundedCornerShape(8.dp) else CircleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = AppColors.FocusGlow.copy(alpha = 0.4f)
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                BorderStroke(1.5.dp, AppColors.TextSecondary.copy(alpha = 0.5f)),
                shape = if (expanded) RoundedCornerShape(8.dp) else CircleShape
            )
        )
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = if (expanded) Arrangement.Start else Arrangement.Center
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(avatarColor),
                contentAlignment = Alignment.Center
            ) {
                if (isColorAvatar) {
                    // Colour avatars show the first letter of the name in upper case; an empty
                    // name shows nothing.
                    Text(text = name.take(1).uppercase(), color = Color.White)
                } else {
                    Image(
                        painterResource(drawableRes),
                        name,
                        Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            if (expanded) {
                Spacer(Modifier.width(12.dp))
                Text(
                    text = name,
                    color = if (isFocused) Color.White else AppColors.TextSecondary,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
private fun SidebarItem(
    icon: ImageVector,
    text: String,
    isSelected: Boolean,
    isHighlighted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    var isFocused by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (isFocused) 1.04f else 1.0f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200.0f),
        label = "sidebar_item_scale"
    )
    val elevation by animateFloatAsState(
        targetValue = if (isFocused) 4.0f else 0.0f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200.0f),
        label = "sidebar_item_elevation"
    )
    Box(
        modifier = modifier
            .padding(horizontal = 4.dp)
            .scale(scale)
            .onFocusChanged { isFocused = it.isFocused }
    ) {
        // Selection bar shown only while the sidebar is collapsed
        if (isSelected && !isHighlighted) {
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .height(48.dp)
                    .align(Alignment.CenterStart)
                    .background(AppColors.Accent)
            )
        }
        Surface(
            onClick = onClick,
            modifier = Modifier
                .width(if (isHighlighted) 168.dp else 62.dp)
                .height(48.dp)
                .graphicsLayer { shadowElevation = elevation },
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (isSelected) Color(0xFF2A1616).copy(alpha = 0.5f) else Color.Transparent,
                contentColor = if (isSelected) Color.White else Color(0xFFB89D9F),
                focusedContainerColor = AppColors.FocusGlow.copy(alpha = 0.4f),
                focusedContentColor = Color.White,
                pressedContainerColor = AppColors.FocusGlow.copy(alpha = 0.5f)
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    BorderStroke(1.5.dp, AppColors.TextSecondary.copy(alpha = 0.4f)),
                    shape = RoundedCornerShape(8.dp)
                )
            )
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = if (isHighlighted) Arrangement.Start else Arrangement.Center
            ) {
                Icon(imageVector = icon, contentDescription = text)
                if (isHighlighted) {
                    Spacer(Modifier.width(12.dp))
                    Text(
                        text = text,
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
