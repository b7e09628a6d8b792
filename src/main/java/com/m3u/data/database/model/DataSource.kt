package com.m3u.data.database.model

import kotlinx.serialization.Serializable

/**
 * Where a playlist comes from; stored in `playlists.source` as [value] (see Converters) and passed
 * to the subscription worker as its `data-source` input.
 */
@Serializable(with = DataSourceSerializer::class)
sealed class DataSource(val value: String) {
    data object M3U : DataSource("m3u")
    data object EPG : DataSource("epg")
    data object Xtream : DataSource("xtream")
    data object Categorized : DataSource("categorized")

    companion object {
        /**
         * Rows written before the source column existed hold its default '0'; they are M3U
         * playlists, as is any other value not listed here.
         */
        fun of(value: String): DataSource = when (value) {
            EPG.value -> EPG
            Xtream.value -> Xtream
            Categorized.value -> Categorized
            else -> M3U
        }
    }
}
