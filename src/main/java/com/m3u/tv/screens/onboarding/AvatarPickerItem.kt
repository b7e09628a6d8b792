/*
 * Draws one avatar cell of a lazy grid as a clickable TV Surface. The grid index is looked up in
 * items to get the avatar number. A click reports that number through onAvatarSelected, and the
 * picture comes from getAvatarDrawable. The outline depends on two things: whether selectedAvatar
 * equals this avatar, and whether the tile has focus.
 */
package com.m3u.tv.screens.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import com.m3u.tv.ui.theme.AppColors

// One avatar tile in the picker grid; the selected avatar gets a red outline.
internal class AvatarPickerItem(
    private val items: List<Int>,
    private val selectedAvatar: Int,
    private val onAvatarSelected: (Int) -> Unit,
) {
    /**
     * Called once per grid cell with that cell's index, which must lie within items or the lookup
     * throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int
    ) {
        // The index is a grid position and avatarIndex is the value stored there. For example,
        // items = [3, 7] with index 1 gives avatar 7, which selection and the drawable both use.
        val avatarIndex = items[index]
        // The click lambda is remembered per callback and avatar, so recomposition reuses it.
        // Without focus, the border is 2dp red only for the selected avatar and 0dp otherwise.
        // With focus, it is always 2dp white. Both borders are inset 8dp, and a focused scale of
        // 1f stops the tile from growing.
        Surface(
            onClick = remember(onAvatarSelected, avatarIndex) { { onAvatarSelected(avatarIndex) } },
            modifier = Modifier
                .width(90.dp)
                .height(60.dp),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.Transparent,
                contentColor = AppColors.White,
                focusedContainerColor = Color.Transparent,
                focusedContentColor = AppColors.White
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    border = BorderStroke(
                        width = if (selectedAvatar == avatarIndex) 2.dp else 0.dp,
                        color = AppColors.Red
                    ),
                    inset = 8.dp
                ),
                focusedBorder = Border(
                    border = BorderStroke(2.dp, Color.White),
                    inset = 8.dp
                )
            )
        ) {
            // Fit scales the whole image to sit inside the 90x60 dp tile without cropping.
            Image(
                painter = painterResource(getAvatarDrawable(avatarIndex)),
                contentDescription = "Avatar $avatarIndex",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}
