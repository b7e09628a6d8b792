package com.m3u.data.parser.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XtreamCategory(
    @SerialName("category_id")
    @Serializable(with = CategoryIdSerializer::class)
    val categoryId: Int? = null,
    @SerialName("category_name")
    val categoryName: String? = null,
    @SerialName("parent_id")
    val parentId: Int? = null
)
