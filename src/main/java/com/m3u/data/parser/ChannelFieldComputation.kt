package com.m3u.data.parser

/**
 * Helper class to compute missing fields for channels
 */
object ChannelFieldComputation {
    
    /**
     * Detects content type from URL patterns
     */
    fun detectContentType(url: String): String {
        // Checks run in order, so a URL containing both "/live/" and "/series/" is classed LIVE.
        return when {
            url.contains("/live/", ignoreCase = true) -> "LIVE"
            url.contains("/movie/", ignoreCase = true) -> "MOVIE"
            url.contains("/series/", ignoreCase = true) -> "SERIES"
            else -> "UNKNOWN"
        }
    }
    
    /**
     * Extracts series key for grouping episodes
     */
    fun extractSeriesKey(title: String, relationId: String?): String? {
        // If we have a numeric relationId, use it
        if (relationId != null) {
            // A non-numeric relationId is ignored and the key falls back to the title, so "abc"
            // never yields an xtream key.
            relationId.toIntOrNull()?.let { seriesId ->
                return "xtream_$seriesId"
            }
        }
        
        // Otherwise, extract from title
        val seriesName = extractSeriesName(title)
        if (seriesName.isNotBlank()) {
            // String.hashCode can collide and may be negative, e.g. "m3u_-12345"; two different
            // names can share a key.
            return "m3u_${seriesName.hashCode()}"  // Simple hash for M3U
        }
        
        // Null when the title is empty or made only of stripped markers and symbols, so such
        // episodes stay ungrouped.
        return null
    }
    
    /**
     * Extract series name from episode title
     * Removes patterns like S01E01, 1x01, etc.
     */
    private fun extractSeriesName(title: String): String {
        // Trailing markers are cut before lowercasing; "Show S01E02 Pilot" becomes "Show", then
        // "show".
        var cleaned = title.trim()
        
        // Remove S01E01 patterns
        cleaned = cleaned.replace(Regex("""\s*[Ss](\d+)\s*[Ee](\d+).*$"""), "")
        
        // Remove 1x01 patterns
        cleaned = cleaned.replace(Regex("""\s*(\d+)x(\d+).*$"""), "")
        
        // Remove - 1, | 1 patterns
        cleaned = cleaned.replace(Regex("""\s*-\s*\d+$"""), "")
        // Only a number at the very end is removed, so "Show - 2 Extra" keeps its dash and digit
        // until symbols are stripped.
        cleaned = cleaned.replace(Regex("""\s*\|\s*\d+$"""), "")
        
        // Clean up
        cleaned = cleaned.lowercase()
            .trim()
            .replace(Regex("""\s+"""), " ")
            .replace(Regex("""[^\w\s]"""), "")  // Remove special chars
            
        return cleaned.trim()
    }
    
    /**
     * Normalizes title for search
     */
    fun normalizeTitle(title: String): String {
        // Only case and whitespace change here; punctuation is kept, unlike the series name.
        return title.lowercase().trim().replace(Regex("""\s+"""), " ")
    }
    
    /**
     * Checks if category name indicates series content
     */
    fun isSeriesCategory(category: String): Boolean {
        val seriesIndicators = listOf(
            // English
            "series", "show", "shows", "episode", "season",
            "tv show", "latest episode", "new episode",
            
            // Turkish
            "tv series", "dizi", "diziler", "bölüm", "bolum", 
            "sezon", "son bölüm", "güncel dizi", "yeni bölüm",
            "türk dizileri", "serie",
            
            // Spanish
            "series", "episodio", "temporada",
            
            // Portuguese
            "série", "séries", "episódio", "temporada",
            
            // French
            "série", "séries", "épisode", "saison",
            
            // Season indicators
            "s01", "s02", "s03", "s1e", "s2e"
        )
        
        val categoryLower = category.lowercase().trim()
        // Matching is by substring, so "shows" also matches inside longer words and "s01" matches
        // any category containing it.
        val isSeries = seriesIndicators.any { categoryLower.contains(it) }
        
        // Exclude if it's clearly movies
        val movieIndicators = listOf("film", "movie", "cinema", "sinema", "película")
        val isMovie = movieIndicators.any { categoryLower.contains(it) }
        
        // A movie word wins over a series word, so "Series Movies" is not a series.
        return isSeries && !isMovie
    }
    
    /**
     * Check if category indicates LIVE content
     */
    fun isLiveCategory(category: String): Boolean {
        val liveIndicators = listOf(
            "live", "canlı", "directo", "en direct", "ao vivo",
            "tv", "kanal", "channel", "canal", "chaîne",
            "haber", "news", "sport", "sports", "spor"
        )
        
        val categoryLower = category.lowercase().trim()
        // "tv" is a substring check, so any category containing those letters counts as live.
        return liveIndicators.any { categoryLower.contains(it) }
    }
}
