package com.m3u.tv.ui.component

import java.util.Locale

/**
 * Helper object for generating language selection options with auto-sorting.
 * Sorts languages to show the original/off entry first, then the selected language,
 * then the system language, followed by the rest alphabetically.
 */
object LanguageOptions {

    /**
     * All supported audio languages.
     */
    private val ALL_AUDIO_LANGUAGES = listOf(
        "original" to "Original",
        "en" to "English",
        "es" to "Español",
        "es-419" to "Español (Latinoamérica)",
        "pt" to "Português",
        "fr" to "Français",
        "fr-CA" to "Français (Canada)",
        "de" to "Deutsch",
        "it" to "Italiano",
        "ru" to "Русский",
        "ar" to "العربية",
        "tr" to "Türkçe",
        "hi" to "हिन्दी",
        "zh" to "普通话",
        "yue" to "粵語",
        "ja" to "日本語",
        "ko" to "한국어",
        "ur" to "اردو",
        "bn" to "বাংলা",
        "ta" to "தமிழ்",
        "te" to "తెలుగు",
        "ml" to "മലയാളം",
        "pa" to "ਪੰਜਾਬੀ",
        "pl" to "Polski",
        "ro" to "Română",
        "nl" to "Nederlands",
        "el" to "Ελληνικά",
        "sv" to "Svenska",
        "da" to "Dansk",
        "no" to "Norsk",
        "fi" to "Suomi",
        "cs" to "Čeština",
        "hu" to "Magyar",
        "uk" to "Українська",
        "fa" to "فارسی",
        "he" to "עברית",
        "id" to "Bahasa Indonesia",
        "ms" to "Bahasa Melayu",
        "th" to "ภาษาไทย",
        "vi" to "Tiếng Việt",
        "sw" to "Kiswahili",
        "ha" to "Hausa"
    )

    /**
     * All supported subtitle languages (audio languages without "Original" + "Off").
     */
    private val ALL_SUBTITLE_LANGUAGES = listOf<Pair<String?, String>>(null to "Off") +
        ALL_AUDIO_LANGUAGES.filter { it.first != "original" }

    /**
     * Get sorted audio language options: "Original" first, then the selected language,
     * then the system language, then the rest.
     */
    fun audioOptions(selectedCode: String? = null): List<Pair<String, String>> {
        // Locale is read on each call, so a change of system language shows up the next time
        // options are built.
        val systemLanguage = Locale.getDefault().language
        val systemCountry = Locale.getDefault().toLanguageTag()

        // sortedWith is stable and the result is a new list, so the shared constant keeps its
        // declared order.
        return ALL_AUDIO_LANGUAGES.sortedWith(
            compareBy<Pair<String, String>> {
                when {
                    it.first == "original" -> 0  // "Original" always first
                    // A null selectedCode never matches, because every audio code is non-null.
                    it.first == selectedCode -> 1  // Currently selected language second
                    // Codes are stored with mixed case ("fr-CA") while the tag is lowercased here
                    // too, so the comparison ignores case on both sides; only "es-419" and "fr-CA"
                    // can match a full tag.
                    it.first.lowercase() == systemCountry.lowercase() -> 2  // System language tag (e.g., en-us)
                    it.first == systemLanguage -> 3  // System language (e.g., en)
                    else -> 4  // Everything else
                }
            }.thenBy { it.second } // Alphabetical within groups
        )
    }

    /**
     * Get sorted subtitle language options with "Off" first, then selected, then system language.
     */
    fun subtitleOptions(selectedCode: String? = null): List<Pair<String?, String>> {
        val systemLanguage = Locale.getDefault().language
        val systemCountry = Locale.getDefault().toLanguageTag()

        return ALL_SUBTITLE_LANGUAGES.sortedWith(
            compareBy<Pair<String?, String>> {
                when {
                    // The null check must stay first: the "Off" entry also equals a null
                    // selectedCode, so testing it after the selected rule would not change its
                    // rank, but system rules would never see it.
                    it.first == null -> 0  // Off always first
                    it.first == selectedCode -> 1  // Currently selected language second
                    it.first?.lowercase() == systemCountry.lowercase() -> 2  // System language tag
                    it.first == systemLanguage -> 3  // System language
                    else -> 4  // Everything else
                }
            }.thenBy { it.second } // Alphabetical within groups
        )
    }

    /**
     * Get native name for a language code.
     */
    fun getNativeLanguageName(languageCode: String?): String? {
        if (languageCode == null) return null

        // "fra" becomes "fr" through take(2), but a three-letter code like "yue" only matches
        // through the full lowercase comparison; a code such as "es-419" falls back to "es" unless
        // given in lowercase exactly.
        val normalizedCode = languageCode.lowercase().take(3)
        return ALL_AUDIO_LANGUAGES.find {
            // Lookup uses the audio list, so "original" resolves to "Original" and the
            // subtitle-only "Off" entry is never returned.
            it.first == languageCode.lowercase() ||
            it.first == normalizedCode.take(2)
        }?.second
    }
}
