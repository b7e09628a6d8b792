/*
 * A single Function2 class stands in for many small composable lambdas, chosen by an integer
 * index, with two captured values stored as untyped fields. Compose calls invoke with the Composer
 * as the first argument and the changed-flags Int as the second. Each branch casts the two
 * captured values to the types it expects and either draws UI inline or hands off to another
 * composable. The inline branches check the flags first and skip their group when nothing changed.
 * Branches 1, 2, 3, 6 and the fallback ignore the second argument and pass a fixed value built
 * with updateChangedFlags.
 */
package app.background

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brush.ColorPalette
import app.channel.IconSizeTokens
import app.player.PlayerViewModel

/**
 * The casts in invoke cannot be checked at runtime because of generic erasure; a value of the
 * wrong type for its index throws ClassCastException only when that branch runs.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    self: Any?, other: Any?, private val index: Int
) : Function2<Any, Any, Unit> {
    /**
     * The first captured value; its type and meaning depend entirely on index, for example a State
     * of formats in branch 4 or a PlayerViewModel in branch 5.
     */
    private val arg0: Any? = self

    /**
     * The second captured value, likewise interpreted per branch, usually a callback or a
     * MutableState.
     */
    private val arg1: Any? = other

    /**
     * Swaps the argument order so selectedFormats lands in arg0 and onDpadLeft in arg1, which is
     * the layout branch 4 reads; passing them unswapped to the primary constructor would make its
     * casts fail.
     */
    constructor(onDpadLeft: () -> Unit, selectedFormats: MutableState<*>) : this(selectedFormats, onDpadLeft, 4)

    /**
     * The first Int is dropped, and the remaining arguments are reordered into the primary
     * constructor's order.
     */
    constructor(unused: Int, index: Int, self: Any?, other: Any?) : this(self, other, index)

    /**
     * Any index outside 0 to 8, including negative values, falls through to the TitledSection
     * branch at the end.
     */
    override fun invoke(p1: Any, p2: Any): Unit = when (index) {
        0 -> {
            val item = this.arg0
            val onDismiss = this.arg1 as () -> Unit
            val composer = p1 as Composer
            val changed = p2 as Int
            // The low two bits equal to 2 mean the caller reports no changed inputs, so
            // shouldExecute may return false; the else path then calls skipToGroupEnd so the
            // composer's slot positions stay consistent.
            if (composer.shouldExecute((changed and 0b0011) != 0b0010, changed and 1)) {
                // The card's body comes from SurfaceContentLambda, which receives both captured
                // values, so whatever the card shows and how it dismisses are decided there.
                Surface(
                    // The card itself ignores clicks; its content handles them
                    onClick = {},
                    modifier = Modifier.width(420.dp),
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(16.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color(0xFF1C0F0F),
                        focusedContainerColor = Color(0xFF1C0F0F)
                    ),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(
                            border = BorderStroke(
                                width = 2.dp, color = Color(0xFF331C1C)
                            ), shape = RoundedCornerShape(16.dp)
                        )
                    ),
                    content = SurfaceContentLambda(item, onDismiss, 0)
                )
            } else {
                composer.skipToGroupEnd()
            }
            // Every branch must evaluate to Unit, because the when is the body of invoke.
            Unit
        }

        1 -> {
            val title = this.arg0 as String
            val modifier = this.arg1 as Modifier
            val composer = p1 as Composer
            // This branch does no skip check of its own and always forwards title and modifier.
            SectionShimmer(title, modifier, composer, updateChangedFlags(1))
        }

        2 -> {
            val brush = this.arg0 as Brush
            val modifier = this.arg1 as Modifier
            val composer = p1 as Composer
            // Forwards brush and modifier unchanged, with the same fixed flags as the other
            // delegating branches.
            ShimmerBar(brush, modifier, composer, updateChangedFlags(1))
        }

        3 -> {
            val content = this.arg0 as Function3<Any, Composer, Int, Unit>
            val onClick = this.arg1 as () -> Unit

            // Here arg0 is the content and arg1 the click handler, the reverse of the
            // caller-supplied order in branch 4's secondary constructor.
            renderDoneButton(
                content,
                onClick,
                p1 as Composer,
                updateChangedFlags(49)
            )
        }

        4 -> {
            val onDpadLeft = this.arg1 as () -> Unit
            val selectedFormats = this.arg0 as State<Map<Int, Format>>

            val c = p1 as Composer
            val changed = p2 as Int
            // Same skip check as branch 0; when it is skipped, neither the settings button nor the
            // resolution badge is redrawn.
            if (c.shouldExecute((changed and 0b0011) != 0b0010, changed and 1)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 44 dp size applies only to the circular settings button, not to the
                    // badge on the other side of the row.
                    val modifier = Modifier
                        .size(44.dp)

                    // SpaceBetween pushes this button to the start of the row and the badge to the
                    // end; pressing the button calls the onDpadLeft callback.
                    Surface(
                        onClick = { onDpadLeft() },
                        modifier = modifier,
                        shape = ClickableSurfaceDefaults.shape(CircleShape),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = Color.White.copy(alpha = 0.15f),
                            focusedContainerColor = Color.White.copy(alpha = 0.3f)
                        ),
                        scale = ClickableSurfaceDefaults.scale(
                            focusedScale = 1.1f
                        )
                    ) {
                        // A null content description means screen readers get no label for this
                        // icon.
                        Icon(
                            imageVector = Icons.Default.Settings,
                            contentDescription = null
                        )
                    }

                    // Resolution badge for the current video track
                    val format = selectedFormats.value[C.TRACK_TYPE_VIDEO]

                    // The badge appears only when the video entry exists and reports a positive
                    // height; a format whose height is 0 or negative, or no video entry at all,
                    // draws nothing.
                    if (format != null && format.height > 0) {
                        val label = IconSizeTokens.resolutionLabel(format.height)

                        // An empty label from resolutionLabel also suppresses the badge, so
                        // heights that function does not map leave only the button in the row.
                        if (label.isNotEmpty()) {
                            // Turning off focus here keeps D-pad navigation from landing on the
                            // badge, so the settings button stays the only focus target in this
                            // row.
                            Box(
                                modifier = Modifier
                                    .focusProperties { canFocus = false }
                                    .background(
                                        color = Color.Black.copy(alpha = 0.6f),
                                        shape = RoundedCornerShape(6.dp)
                                    )
                                    .padding(horizontal = 10.dp, vertical = 5.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Text(
                                    text = label,
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }
                        }
                    }
                }
            } else {
                c.skipToGroupEnd()
            }
            Unit
        }

        5 -> {
            val viewModel = this.arg0 as PlayerViewModel
            val fontSize = this.arg1 as State<Int>

            val c = p1 as Composer
            val changed = p2 as Int
            // Reading cues through collectAsState and fontSize.value inside this block means new
            // cues or a font size change recompose the subtitle column.
            if (c.shouldExecute((changed and 0b0011) != 0b0010, changed and 1)) {
                val subtitles = viewModel.cues.collectAsState()

                // With no current cues the Column is not composed at all, so it takes no space at
                // the bottom.
                if (subtitles.value.isNotEmpty()) {
                    val padding =
                        Modifier
                            .fillMaxWidth()
                    Column(
                        modifier = padding.padding(
                            start = 48.dp,
                            end = 48.dp,
                            bottom = 16.dp
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Each cue becomes its own centered line; cues whose text is null are
                        // skipped and produce no Text.
                        subtitles.value.forEach { cue ->
                            cue.text?.let { text ->
                                Text(
                                    text = text.toString(),
                                    color = Color.White,
                                    fontSize = fontSize.value.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier.padding(
                                        horizontal = 16.dp,
                                        vertical = 4.dp
                                    ),
                                    style = TextStyle(
                                        shadow = Shadow(
                                            color = Color.Black,
                                            offset = Offset(
                                                1.5f, 1.5f
                                            ),
                                            blurRadius = 6f
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                c.skipToGroupEnd()
            }
            Unit
        }

        6 -> {
            // Here arg0 is the selection callback and arg1 the repository, both passed straight to
            // RepositoryScreen.
            val onSelect = this.arg0 as Function1<Int, Unit>
            val repo = this.arg1 as LiveRepository
            val composer = p1 as Composer
            RepositoryScreen(
                onSelect,
                repo,
                composer,
                updateChangedFlags(1)
            )
        }

        7 -> {
            val expanded = this.arg0 as MutableState<Boolean>
            val qualityVisible = this.arg1 as MutableState<Boolean>
            val composer = p1 as Composer
            val changed = p2 as Int
            // Clicking the row flips expanded; qualityVisible is not touched here and goes only to
            // OptionRowLambda for the row's content.
            if (composer.shouldExecute((changed and 0b0011) != 0b0010, changed and 1)) {
                Surface(
                    onClick = { expanded.value = !expanded.value },
                    modifier = Modifier
                        .fillMaxWidth(),
                    shape = ClickableSurfaceDefaults.shape(
                        shape = RoundedCornerShape(8.dp)
                    ),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color(0xFF1C0F0F),
                        focusedContainerColor = Color(0xFF2A1616)
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
                    border = ClickableSurfaceDefaults.border(
                        focusedBorder = Border(
                            border = BorderStroke(
                                width = 2.dp,
                                color = ColorPalette.accent
                            ),
                            shape = RoundedCornerShape(8.dp)
                        )
                    ),
                    content = OptionRowLambda(14, qualityVisible)
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        8 -> {
            val modifier = this.arg0 as Modifier
            val playlistName = this.arg1 as MutableState<String>
            val composer = p1 as Composer
            val changed = p2 as Int
            // The caller's modifier is chained after fillMaxWidth with then, so it can add focus
            // or other behaviour to the field without replacing its width.
            if (composer.shouldExecute((changed and 0b0011) != 0b0010, changed and 1)) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Color(0xFF1C0F0F),
                            RoundedCornerShape(8.dp)
                        ).padding(16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    BasicTextField(
                        value = playlistName.value,
                        onValueChange = { playlistName.value = it },
                        modifier = Modifier.fillMaxWidth()
                            .then(modifier),
                        singleLine = true,
                        textStyle = TextStyle(
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        cursorBrush = SolidColor(ColorPalette.accent)
                    )
                    // The placeholder is drawn in the same Box after the field, so it overlaps the
                    // empty field at CenterStart and disappears as soon as one character is typed.
                    if (playlistName.value.isEmpty()) {
                        Text(
                            text = "Enter name...",
                            color = Color(0xFF8A7677),
                            fontSize = 18.sp
                        )
                    }
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        else -> {
            // The fallback expects a String title and a ComposableLambda, so an unexpected index
            // with other captured types fails in these casts.
            val title = this.arg0 as String
            val content = this.arg1 as ComposableLambda
            val composer = p1 as Composer
            TitledSection(
                title,
                content,
                composer,
                updateChangedFlags(55)
            )
        }
    }
}
