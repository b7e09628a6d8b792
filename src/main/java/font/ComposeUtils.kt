/*
 * Groups helpers for font flags, a composable item dialog, shared preferences, lists and
 * FormatBuilder. The preferences instance is created once and then reused from a global field. The
 * FormatBuilder extensions forward to MutableStringBuilder and throw IllegalStateException for any
 * other builder.
 */
package font

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.util2.IconsArrowBack
import dialog.ItemDialog
import dialog.dialogPage
import format.FormatBuilder
import format.MutableStringBuilder
import state.ItemsModel
import theme.Palette
import ui.Converters

/**
 * Returns bit 1 for bold and bit 2 for italic, where bold means weight 600 or above. Weight 700
 * with style 1 gives 3, and weight 500 with style 0 gives 0.
 */
fun fontMatchFlags(weight: FontWeight, style: Int): Int {
    val isBold = FontWeight.SemiBold <= weight

    /* the combinations are:
    bold == true  && ital == true  -> bold italic
    bold == true  && ital == false -> bold
    bold == false && ital == true  -> italic
    bold == false && ital == false -> neither
    */
    val bold = isBold
    // Only style 1 counts as italic; every other value is treated as upright.
    val italic = style == 1
    return if (bold && italic) {
        1 or 2
    } else if (bold) {
        1
    } else if (italic) {
        2
    } else {
        0
    }
}

@Composable
fun renderItem(
    title: String,
    subtitle: String,
    link: String,
    image: String,
    icon: u1.g_2 = Converters.defaultIcon(),
    color: Long = Palette.defaultColor,
    onDismiss: () -> Unit,
    onPlay: () -> Unit,
) {
    // remember keeps one ItemsModel across recompositions, and LaunchedEffect(Unit) requests items
    // once when the dialog enters composition rather than on each recomposition.
    val screenModel = remember { ItemsModel() }
    LaunchedEffect(Unit) {
        screenModel.requestItems()
    }
    ItemDialog(onPlay) {
        dialogPage(icon, color, title, subtitle, screenModel, onPlay, onDismiss, image, link)
    }
}

@JvmField
var prefs: SharedPreferences? = null

@Throws(Exception::class)
fun getPreferences(context: Context): SharedPreferences? {
    // Locking on the SharedPreferences class means concurrent first calls create the instance only
    // once, and the context of the first caller is the one that gets used.
    synchronized(SharedPreferences::class.java) {
        if (prefs == null) {
            prefs = IconsArrowBack.callWithLaxStrictMode {
                PreferenceManager.getDefaultSharedPreferences(context)
            }
        }
        return prefs
    }
}

/**
 * Returns the same list when it is already an ArrayList, so changes to the result reach the
 * original; otherwise it returns a copy.
 */
fun <T> List<T>.toArrayList(): ArrayList<T> = this as? ArrayList ?: ArrayList(this)

fun FormatBuilder.appendWithLambda(string: String, callback: FormatBuilder.() -> Unit) {
    if (this is MutableStringBuilder) {
        append(string, callback as MutableStringBuilder.() -> Unit)
        return
    }

    throw IllegalStateException("impossible")
}

fun FormatBuilder.appendChar(char: Char) = appendText(char.toString())

fun FormatBuilder.launchWithArgs(
    vararg args: FormatBuilder.() -> Unit,
    world: FormatBuilder.() -> Unit,
) {
    if (this is MutableStringBuilder) {
        launch(*args, world = world as MutableStringBuilder.() -> Unit)
        return
    }

    throw IllegalStateException("impossible")
}
