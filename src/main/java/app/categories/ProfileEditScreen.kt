/*
 * Builds the full-width Save control of the profile edit list. It is a rounded surface that
 * changes colour and gains a border when focused, shows the number of selected categories, and on
 * click runs the handler built by ProfileEditClick. The form values reach that handler as the
 * state holders themselves, not as copies of their values.
 */
package app.categories

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.coroutines2.CoroutineCalls
import app.repository.CategoryRepository
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope

/**
 * Full-width clickable surface item of the profile edit screen.
 */
@Composable
fun LazyItemScope.ProfileEditScreen(
    scope: CoroutineScope,
    onSave: CoroutineCalls,
    navigator: CategoryRepository,
    nameState: MutableState<String>,
    languageState: MutableState<String>,
    regionState: MutableState<String>,
    avatarState: MutableState<Int>,
    ageState: MutableState<Int>,
    selectedCategories: State<List<String>>
) {
    // Reading selectedCategories.value here subscribes this composable to the list, so the logged
    // count and the label refresh when the selection changes.
    val size = selectedCategories.value.size
    Log.d("TvProfileEditScreen", "📋 Current selected categories count: $size")
    // A focusedScale of 1.0f keeps the surface from growing on focus, so only the colour and the 2
    // dp border show focus.
    Surface(
        shape = ClickableSurfaceDefaults.shape(
            shape = RoundedCornerShape(12.dp)
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color(0xFF1C0F0F),
            focusedContainerColor = Color(0xFF2A1616)
        ),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                BorderStroke(2.dp, AppColors.FocusedBorder),
                shape = RoundedCornerShape(12.dp)
            )
        ),
        scale = ClickableSurfaceDefaults.scale(
            focusedScale = 1.0f
        ),
        modifier = Modifier.fillMaxWidth(),
        onClick = remember(selectedCategories, scope, navigator, onSave) {
            // The keys compare the State object itself, not its current list, so a new selection
            // does not rebuild the handler. The name, language, region, avatar and age holders are
            // not keys, so changing them keeps the remembered handler.
            ProfileEditClick(
                scope,
                onSave,
                navigator,
                nameState,
                languageState,
                regionState,
                avatarState,
                ageState,
                selectedCategories
            )
        },
        content = {
            CategoryHeaderContent(
                text = "Save",
                state = size
            )
        }
    )
}
