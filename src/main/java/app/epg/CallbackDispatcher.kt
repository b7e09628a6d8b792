/*
 * Packs many small callbacks into one two-argument function object, and the kind given at
 * construction picks which branch invoke runs. Most branches are composable bodies that read p1 as
 * a Composer and p2 as changed flags. They then emit a text label, skip the group, or call a
 * composable again with fresh flags. The other branches are plain callbacks: a title joiner, index
 * lookups on an IndexedSource, an equivalence test between two ForyouCategoriesInput values, and a
 * channel key. Every branch casts its arguments without checking, so passing the wrong types for a
 * kind throws ClassCastException. The only state is kind, so an instance can be reused freely.
 */
package app.epg

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import colors.ColorFactory
import com.google.android.gms.internal.cast.n_2
import com.m3u.data.database.model.Channel
import fonts.Fonts
import app.content2.ForyouCategoriesInput
import icons.BackIcons
import indexing.IndexedSource
import modules.ModuleHolder
import nullability.Nullables
import reflection.KClassifierHolder
import series.SeriesDividers
import sources.EpgCards
import sources.EpgDividers
import titles.TitlePart
import ui.Texts
import units.TextUnits

// One Function2 implementation shared by many lambdas; the kind picks the body.
class CallbackDispatcher(
    // Selects which lambda body invoke runs.
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    // The first argument is ignored; only the second selects the body.
    constructor(unused: Int, kind: Int) : this(kind)

    /**
     * The result type depends on the branch: Unit for composable branches, Boolean for 24 to 26, a
     * String for 17, and the delegated call's value elsewhere. Any? lets one signature cover all
     * of them.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Text label. p1 is the Composer and p2 the changed flags.
        0 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // Only the two lowest bits are tested. For example, changed = 6 gives 6 and 3 = 2, so
            // this is false; changed = 7 gives 3, so this is true.
            val parametersChanged = (changed and 3) != 2
            // Keeps only the lowest bit of changed, so 6 gives 0 and 7 gives 1.
            val flags = changed and 1
            val composerImpl = composer as ComposerImpl
            // The label is emitted only when O returns true for these two values. Otherwise
            // skipToGroupEnd is called, so the composer still passes over this group.
            if (composerImpl.O(flags, parametersChanged)) {
                Texts.text("john", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0,
                    262142)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }

        // Text label with a 14 size and its own font. p1 is the Composer and p2 the changed flags.
        1 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.O(flags, parametersChanged)) {
                // Unlike kind 0, this passes an explicit sp size and font, and the trailing
                // integer arguments differ.
                Texts.text("PASSWORD", null, 0L, TextUnits.sp(14), Fonts.label, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composerImpl, 1597446, 0, 262062)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }

        // Masked text label.
        2 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.O(flags, parametersChanged)) {
                // The six bullet characters are a fixed literal, so their count never follows the
                // length of any real value.
                Texts.text("\u2022\u2022\u2022\u2022\u2022\u2022", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composerImpl, 6, 0, 262142)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }

        // Colored text label. p1 is the Composer and p2 the changed flags.
        3 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.O(flags, parametersChanged)) {
                // The text color comes from ColorFactory.fromArgb applied to a fixed long
                // constant.
                Texts.text("http://example.com/epg.xml", null, ColorFactory.fromArgb(4284104768L), 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, composerImpl, 390, 0, 262138)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }

        // EPG URL text label. p1 is the Composer and p2 the changed flags.
        13 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.O(flags, parametersChanged)) {
                Texts.text("EPG URL", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6,
                    0, 262142)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }

        // Restart scopes that call the composable again with updated flags.
        4 -> {
            val composer = p1 as Composer
            // The incoming flags are cast only to check their type. The composable receives
            // updateChangedFlags(1) rather than p2.
            p2 as Int
            // This pattern is shared by 5, 6, 14, 15, 16, 18 and 19; only the composable that is
            // called differs.
            CoroutineUtil.Header(composer, updateChangedFlags(1))
            Unit
        }
        5 -> {
            val composer = p1 as Composer
            p2 as Int
            CoroutineUtil.Body(composer, updateChangedFlags(1))
            Unit
        }
        6 -> {
            val composer = p1 as Composer
            p2 as Int
            CoroutineUtil.Footer(composer, updateChangedFlags(1))
            Unit
        }

        // Resolves the parameters, then looks up the result for the holder.
        7 -> {
            val holder = p1 as KClassifierHolder
            val list = p2 as List<*>
            val q = ModuleHolder.empty
            // The !! throws NullPointerException if n_2.I returns null. This branch passes 1 to
            // d_2, where kind 8 passes 2.
            n_2.C(holder, n_2.I(q, list, true)!!, io.ktor.http.d_2(list, 1))
        }

        // Same as 7, but the result is wrapped as nullable when present.
        8 -> {
            val holder = p1 as KClassifierHolder
            val list = p2 as List<*>
            val q = ModuleHolder.empty
            val y = n_2.C(holder, n_2.I(q, list, true)!!, io.ktor.http.d_2(list, 2))
            // A non-null result is passed through Nullables.nullable, while null is returned as it
            // is.
            if (y != null) Nullables.nullable(y) else null
        }

        // Empty composable bodies; they only skip when nothing changed.
        9 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as ComposerImpl
            // The condition is inverted compared with the label branches. Nothing is emitted
            // either way, and skipToGroupEnd runs only when O returns false.
            if (!composerImpl.O(flags, parametersChanged)) {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        // This body is the same as 9, 11 and 12, so a change to one leaves the others as they are.
        10 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as ComposerImpl
            if (!composerImpl.O(flags, parametersChanged)) {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        11 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as ComposerImpl
            if (!composerImpl.O(flags, parametersChanged)) {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }
        12 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            val parametersChanged = (changed and 3) != 2
            val flags = changed and 1
            val composerImpl = composer as ComposerImpl
            if (!composerImpl.O(flags, parametersChanged)) {
                composerImpl.skipToGroupEnd()
            }
            Unit
        }

        14 -> {
            val composer = p1 as Composer
            p2 as Int
            EpgCards.EpgCard(composer, updateChangedFlags(1))
            Unit
        }

        15 -> {
            val composer = p1 as Composer
            p2 as Int
            EpgDividers.EpgDivider(composer, updateChangedFlags(1))
            Unit
        }

        16 -> {
            val composer = p1 as Composer
            p2 as Int
            EpgCards.EpgSourceCard(composer, updateChangedFlags(1))
            Unit
        }

        // Joins the parts with ", ".
        17 -> {
            val s = p1 as String
            val n = p2 as TitlePart
            // This acts as a folding step. Starting from "" with part A gives "A"; then "A" with
            // part B gives "A, B". An empty accumulator never gets a leading separator.
            if (s.isEmpty()) n.toString() else "$s, $n"
        }

        18 -> {
            val composer = p1 as Composer
            p2 as Int
            BackIcons.IconsArrowBack(composer, updateChangedFlags(1))
            Unit
        }

        19 -> {
            val composer = p1 as Composer
            p2 as Int
            SeriesDividers.SeriesDivider(composer, updateChangedFlags(1))
            Unit
        }

        // Kinds 20 to 23 all treat p2 as the index and differ only in which IndexedSource accessor
        // they call.
        20 -> (p1 as IndexedSource).valueAt(p2 as Int)
        21 -> (p1 as IndexedSource).keyAt(p2 as Int)
        22 -> (p1 as IndexedSource).itemAt(p2 as Int)
        23 -> (p1 as IndexedSource).positionAt(p2 as Int)

        // Two inputs are equivalent when trigger, playlist URLs, profile id,
        // adult filter, categories and sort preference all match.
        24 -> {
            val a = p1 as ForyouCategoriesInput
            val b = p2 as ForyouCategoriesInput
            // The checks stop at the first mismatch. Playlist URLs are compared as sets, so order
            // and repeats are ignored: [u1, u2] equals [u2, u1, u1]. When both profiles are null,
            // the id and adult-filter checks compare null with null and pass.
            a.trigger == b.trigger &&
                a.playlists.keys.map { it.url }.toSet() ==
                b.playlists.keys.map { it.url }.toSet() &&
                a.profile?.id == b.profile?.id &&
                a.profile?.filterAdultContent == b.profile?.filterAdultContent &&
                a.selectedCategories == b.selectedCategories &&
                a.sortPreference == b.sortPreference
        }

        // This repeats the comparison of kind 24 field for field, and editing one copy does not
        // change the other two.
        25 -> {
            val a = p1 as ForyouCategoriesInput
            val b = p2 as ForyouCategoriesInput
            a.trigger == b.trigger &&
                a.playlists.keys.map { it.url }.toSet() ==
                b.playlists.keys.map { it.url }.toSet() &&
                a.profile?.id == b.profile?.id &&
                a.profile?.filterAdultContent == b.profile?.filterAdultContent &&
                a.selectedCategories == b.selectedCategories &&
                a.sortPreference == b.sortPreference
        }

        // This is the third identical copy of the kind 24 comparison.
        26 -> {
            val a = p1 as ForyouCategoriesInput
            val b = p2 as ForyouCategoriesInput
            a.trigger == b.trigger &&
                a.playlists.keys.map { it.url }.toSet() ==
                b.playlists.keys.map { it.url }.toSet() &&
                a.profile?.id == b.profile?.id &&
                a.profile?.filterAdultContent == b.profile?.filterAdultContent &&
                a.selectedCategories == b.selectedCategories &&
                a.sortPreference == b.sortPreference
        }

        // Key of a channel at an index.
        27 -> {
            // The index is cast but not used, so the key depends only on the channel id, not on
            // its position.
            p1 as Int
            (p2 as Channel).id
        }
        else -> {
            // Any kind not listed above, including negative values and values above 27, lands here
            // and behaves exactly like kind 27.
            p1 as Int
            (p2 as Channel).id
        }
    }
}
