/*
 * Adds one lazy-list item per profile, either as a full-width card or as a row, and binds the
 * click callback to that item's profile.
 */
package app.categories

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.m3u.data.database.model.Profile

fun LazyListScope.ProfileListItems(context: Context, profiles: List<Profile>, onClick: (Profile) -> Unit) {
    items(profiles) { profile ->
        ProfileCard(profile, context, { onClick(profile) }, Modifier.fillMaxWidth())
    }
}

/**
 * Items get no key, so the list tracks them by position in profiles.
 */
fun LazyListScope.ProfileRowItems(context: Context, profiles: List<Profile>, onClick: (Profile) -> Unit) {
    items(profiles) { profile ->
        ProfileRow(profile, context, { onClick(profile) })
    }
}
