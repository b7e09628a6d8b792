/*
 * Holds one programme entry with its channel, raw start and stop strings, text fields and
 * categories, plus a shared formatter for those timestamps.
 */
package app.epg2

import java.time.format.DateTimeFormatterBuilder

data class EpgProgramme(
    val channel: String,
    val start: String?,
    val stop: String?,
    val title: String?,
    val desc: String?,
    val icon: String?,
    val categories: ArrayList<String>
) {
    companion object {
        /**
         * Parses 14 digits from year down to second, optionally followed by a space and a zone
         * offset such as +0100; without that suffix no zone is read.
         */
        val TIMESTAMP_FORMAT = DateTimeFormatterBuilder()
            .appendPattern("yyyyMMddHHmmss")
            .optionalStart().appendPattern(" Z").optionalEnd()
            .toFormatter()
    }

}
