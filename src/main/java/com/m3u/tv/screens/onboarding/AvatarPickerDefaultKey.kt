/*
 * Key function that returns null for every index, so no item gets an explicit key.
 */
package com.m3u.tv.screens.onboarding

internal object AvatarPickerDefaultKey : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
