/*
 * Draws one row of the onboarding category list as a focusable TV surface, using the category name
 * and count found at the given index. Clicking the row adds the category to, or removes it from, a
 * set of selected names held in a MutableState that the rows share. Because the set is read during
 * composition, each change to it makes the row draw again with its new selected look. The row's
 * inner layout is passed to CategorySelectionItemSurfaceContent together with whatever
 * getCategoryInfo returns.
 */
package com.m3u.tv.screens.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import com.m3u.tv.ui.theme.AppColors

@Composable
internal fun CategorySelectionItemContent(
    scope: LazyItemScope,
    index: Int,
    items: List<Pair<String, Int>>,
    selectedCategoriesDelegate: MutableState<Set<String>>,
) {
    // The index must lie within items; each pair holds a category name and its count.
    val (category, count) = items[index]
    val isSelected = category in selectedCategoriesDelegate.value
    val info = getCategoryInfo(category)

    Surface(
        onClick = {
            selectedCategoriesDelegate.value = if (isSelected) {
                selectedCategoriesDelegate.value - category
            } else {
                selectedCategoriesDelegate.value + category
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 68.dp)
            .height(56.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.darkGray.copy(alpha = 0.3f),
            contentColor = AppColors.white,
            focusedContainerColor = AppColors.darkGray.copy(alpha = 0.6f),
            focusedContentColor = AppColors.white,
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(1.dp, Color.White),
                shape = RoundedCornerShape(10.dp),
            ),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
    ) {
        CategorySelectionItemSurfaceContent(
            isSelected = isSelected,
            info = info,
            category = category,
            count = count,
        )
    }
}
