/*
 * Holds the selectable languages and sorts them for pickers. languageNames pairs each code with
 * its display name and starts with an "original" entry. languageOptions is built from it by
 * dropping that entry and appending a null "Off" choice, so a language added to languageNames
 * shows up in both. The two match functions read the device default locale on each call and return
 * a sorted copy, leaving the stored lists unchanged.
 */
package app.ui.channel

import java.util.Locale

object LanguageOptions {

    /**
     * Gives each code a fixed integer, in the same order as languageNames; every code there except
     * "original" appears here.
     */
    val languageCodes = mapOf(
        "en" to 1,
        "es" to 2,
        "es-419" to 3,
        "pt" to 4,
        "fr" to 5,
        "de" to 6,
        "ar" to 7,
        "tr" to 8,
        "ru" to 9,
        "hi" to 10,
        "it" to 11,
        "nl" to 12,
        "pl" to 13,
        "zh" to 14,
        "ja" to 15,
        "ko" to 16,
        "fa" to 17,
        "uk" to 18,
        "ro" to 19,
        "el" to 20,
        "hu" to 21,
        "cs" to 22,
        "sv" to 23,
        "da" to 24,
        "no" to 25,
        "fi" to 26,
        "he" to 27,
        "id" to 28,
        "th" to 29,
        "vi" to 30,
        "bn" to 31,
        "ur" to 32,
        "ta" to 33,
        "te" to 34,
        "ml" to 35,
        "pa" to 36,
        "ms" to 37,
        "yue" to 38,
        "fr-CA" to 39,
        "sw" to 40,
        "ha" to 41,
    )

    /**
     * This order is the fallback order after ranking in the match functions. Regional variants
     * such as "es-419" and "fr-CA" are entries separate from their base codes.
     */
    val languageNames: List<Pair<String, String>> = listOf(
        "original" to "Original",
        "en" to "English",
        "es" to "Espa\u00f1ol",
        "es-419" to "Espa\u00f1ol (Latinoam\u00e9rica)",
        "pt" to "Portugu\u00eas",
        "fr" to "Fran\u00e7ais",
        "de" to "Deutsch",
        "ar" to "\u0627\u0644\u0639\u0631\u0628\u064a\u0629",
        "tr" to "T\u00fcrk\u00e7e",
        "ru" to "\u0420\u0443\u0441\u0441\u043a\u0438\u0439",
        "hi" to "\u0939\u093f\u0928\u094d\u0926\u0940",
        "it" to "Italiano",
        "nl" to "Nederlands",
        "pl" to "Polski",
        "zh" to "\u666e\u901a\u8bdd",
        "ja" to "\u65e5\u672c\u8a9e",
        "ko" to "\ud55c\uad6d\uc5b4",
        "fa" to "\u0641\u0627\u0631\u0633\u06cc",
        "uk" to "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430",
        "ro" to "Rom\u00e2n\u0103",
        "el" to "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac",
        "hu" to "Magyar",
        "cs" to "\u010ce\u0161tina",
        "sv" to "Svenska",
        "da" to "Dansk",
        "no" to "Norsk",
        "fi" to "Suomi",
        "he" to "\u05e2\u05d1\u05e8\u05d9\u05ea",
        "id" to "Bahasa Indonesia",
        "th" to "\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22",
        "vi" to "Ti\u1ebfng Vi\u1ec7t",
        "bn" to "\u09ac\u09be\u0982\u09b2\u09be",
        "ur" to "\u0627\u0631\u062f\u0648",
        "ta" to "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd",
        "te" to "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41",
        "ml" to "\u0d2e\u0d32\u0c2f\u0d3e\u0d33\u0d02",
        "pa" to "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40",
        "ms" to "Bahasa Melayu",
        "yue" to "\u7cb5\u8a9e",
        "fr-CA" to "Fran\u00e7ais (Canada)",
        "sw" to "Kiswahili",
        "ha" to "Hausa",
    )

    /**
     * The map step only widens the key type to String?, so the null-keyed "Off" pair can be
     * appended at the end.
     */
    val languageOptions: List<Pair<String?, String>> =
        languageNames
            .filter { it.first != "original" }
            .map { it.first to it.second } +
            listOf<Pair<String?, String>>(null to "Off")

    fun matchLanguages(query: String?): List<Pair<String, String>> {
        val language = Locale.getDefault().language
        // The whole tag is lowercased, e.g. "fr-ca", so the mixed-case "fr-CA" entry matches after
        // its own lowercasing.
        val localeTag = Locale.getDefault().toLanguageTag().lowercase(Locale.ROOT)
        // The chosen language first, then the device locale, then the list order.
        return languageNames.sortedWith(compareBy {
            when {
                // A null query matches nothing here, since every key in languageNames is non-null.
                it.first == query -> 0
                it.first.lowercase(Locale.ROOT) == localeTag -> 1
                it.first == language -> 2
                else -> 3
            }
        })
    }

    fun matchLanguageOptions(query: String?): List<Pair<String?, String>> {
        val language = Locale.getDefault().language
        val localeTag = Locale.getDefault().toLanguageTag().lowercase(Locale.ROOT)
        // The chosen option first, then the device locale, then the list order.
        return languageOptions.sortedWith(compareBy {
            when {
                // A null query ranks the trailing "Off" entry first, because null == null gives
                // rank 0.
                it.first == query -> 0
                // For "Off", ?. yields null, which never equals the tag, so "Off" falls to rank 3
                // unless it was queried.
                it.first?.lowercase(Locale.ROOT) == localeTag -> 1
                it.first == language -> 2
                else -> 3
            }
        })
    }
}
