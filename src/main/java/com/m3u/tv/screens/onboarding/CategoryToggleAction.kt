/*
 * Toggles one category in a shared selection set. The isSelected value captured at creation
 * decides whether the category is removed or added.
 */
package com.m3u.tv.screens.onboarding

import androidx.compose.runtime.MutableState

internal class CategoryToggleAction(
    private val isSelected: Boolean,
    private val category: String,
    private val selectedCategories: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        // A new set is assigned rather than mutated. Adding a duplicate or removing a missing
        // category leaves the contents unchanged.
        selectedCategories.value = if (isSelected) {
            selectedCategories.value - category
        } else {
            selectedCategories.value + category
        }
    }
}
