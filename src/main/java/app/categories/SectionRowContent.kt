/*
 * Builds slot lambdas that draw inside a BoxScope, one for a home-section row and one for a
 * category row, leaving the enclosing container to the caller. Each takes the row's selected state
 * from its caller. The section row shows a round badge with the given index and a label that is
 * greyed out when the section is hidden. The category row shows the category's display name and
 * its item count at opposite ends.
 */
package app.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.m3u.data.database.model.ProfileHomeSectionPreference
import theme.TV3MPalette

// Row content for a home section: a round position badge followed by the section label.
private fun SectionRowContent(
    selected: Boolean,
    section: ProfileHomeSectionPreference,
    index: Int
): @Composable BoxScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge uses the palette accent when selected and dark grey otherwise.
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(
                    color = if (selected) TV3MPalette.accent
                    else Color(0xFF3A3A3A),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The index is printed as passed, so the caller's numbering appears unchanged.
            Text(
                text = index.toString(),
                color = Color.d,
                fontSize = 16.sp,
                fontWeight = FontWeight.o
            )
        }
        // Without a title the enum name is used with underscores turned to spaces, e.g.
        // RECENT_CHANNELS shows as "RECENT CHANNELS"; the case is unchanged.
        val label = section.title ?: section.sectionType.name.replace("_", " ")
        // weight(1f) gives the label all remaining width after the badge; hidden sections are
        // drawn in grey.
        Text(
            text = label,
            color = if (section.isVisible) Color.d else Color(0xFF666666),
            fontSize = 18.sp,
            fontWeight = FontWeight.m,
            modifier = Modifier.weight(1f)
        )
    }
}

// Row content for a category: its display name and the number of items in it.
private fun CategoryRow(
    selected: Boolean,
    category: String,
    titleCount: Int
): @Composable BoxScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The raw category key goes through categoryDisplayName before it is shown.
        val displayName = categoryDisplayName(category)
        Text(
            text = displayName,
            color = Color.d,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.o else FontWeight.l
        )
        // SpaceBetween pushes this count to the far end of the row, away from the name.
        Text(
            text = "$titleCount items",
            color = Color(0xFFB89D9F),
            fontSize = 12.sp
        )
    }
}
