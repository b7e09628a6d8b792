/*
 * Draws the header row of a collapsible category section as a three-argument function object that
 * ignores its arguments, so everything shown comes from the four fields set at construction.
 * invoke picks one of two layouts by variant. Both build the same pieces: an accent-tinted icon
 * badge, a one-line title over a count line, and an expand/collapse icon at the far end. The count
 * line is derived from categories, while expanded only chooses the trailing icon and its content
 * description. Every call returns Unit, so callers get nothing back but the composed UI.
 */
package app.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon as MaterialIcon
import androidx.compose.material3.Text as MaterialText
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import icons.IconVectors
import theme.AppColors

/**
 * Header row of a collapsible category section: an icon badge, the title, the number of
 * categories and items, and an expand/collapse indicator.
 * [variant] 0 draws the phone layout, any other value the TV layout.
 */
class CategoryHeader(
    @JvmField val expanded: Boolean,
    @JvmField val title: String,
    @JvmField val categories: Map<String, Int>,
    @JvmField val variant: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * None of the three arguments is read, so the output depends only on the fields. Example:
     * categories = {"News" to 12, "Sports" to 30} gives the count line "2 categories • 42 items".
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // 0 selects the layout built from material3 Icon and Text. Every other value, including
        // negatives, falls to the branch built from androidx.tv.material3 components.
        when (variant) {
            0 -> {
                // SpaceBetween holds the badge-and-text group at the start of the full-width row
                // and the expand/collapse icon at its end.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A fixed 44dp square with the accent at 30% alpha sits behind a 26dp
                        // icon, leaving 9dp of margin on each side.
                        Box(
                            modifier = Modifier
                                .size(44.dp)
                                .background(AppColors.accent.copy(alpha = 0.3f), RoundedCornerShape(10.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            MaterialIcon(
                                imageVector = kotlin.jvm.internal.l_2.y(),
                                contentDescription = null,
                                modifier = Modifier.size(26.dp),
                                tint = AppColors.accent
                            )
                        }
                        Column {
                            // One line with an ellipsis keeps a long title from widening the group
                            // and crowding the trailing icon.
                            MaterialText(
                                text = title,
                                color = AppColors.textPrimary,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // size counts the map keys and sum adds every value as an Int. An
                            // empty map shows "0 categories • 0 items".
                            MaterialText(
                                text = "${categories.size} categories \u2022 ${categories.values.sum()} items",
                                color = AppColors.textSecondary.copy(alpha = 0.7f),
                                fontSize = 12.sp
                            )
                        }
                    }
                    // The one flag picks both the icon and its description, so the two stay in
                    // step: true gives "Collapse", false gives "Expand".
                    val isExpanded = expanded
                    MaterialIcon(
                        imageVector = if (isExpanded) com.google.android.gms.internal.cast.n_2.t() else IconVectors.expand(),
                        contentDescription = if (isExpanded) "Collapse" else "Expand",
                        modifier = Modifier.size(32.dp),
                        tint = AppColors.textPrimary.copy(alpha = 0.6f)
                    )
                }
            }
            else -> {
                // Same structure as the first branch, with tighter sizes: 16dp padding, 12dp
                // spacing, a 40dp badge with 8dp corners, a 24dp icon and a 28dp indicator.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .background(AppColors.accent.copy(alpha = 0.3f), RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = kotlin.jvm.internal.l_2.y(),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                tint = AppColors.accent
                            )
                        }
                        Column {
                            // Fixed white is used here, where the first branch uses the theme's
                            // textPrimary.
                            Text(
                                text = title,
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // Same derived count string as the first branch, with a fixed ARGB
                            // color in place of the theme's secondary text color.
                            Text(
                                text = "${categories.size} categories \u2022 ${categories.values.sum()} items",
                                color = Color(0xFFB89D9F),
                                fontSize = 12.sp
                            )
                        }
                    }
                    val isExpanded = expanded
                    Icon(
                        imageVector = if (isExpanded) com.google.android.gms.internal.cast.n_2.t() else IconVectors.expand(),
                        contentDescription = if (isExpanded) "Collapse" else "Expand",
                        modifier = Modifier.size(28.dp),
                        tint = Color.White.copy(alpha = 0.6f)
                    )
                }
            }
        }
        // Unit is returned on both branches.
        return Unit
    }
}
