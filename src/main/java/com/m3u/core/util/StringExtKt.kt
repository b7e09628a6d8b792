@file:JvmName("StringExtKt")

package com.m3u.core.util

import java.util.Locale

/**
 * Extension function to capitalize first letter of each word in a string.
 */
fun String.capitalizeWords(): String {
    // Splits on single spaces only, and the rest of each word is lowercased.
    return this.lowercase(Locale.getDefault()).split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
        }
    }
}
