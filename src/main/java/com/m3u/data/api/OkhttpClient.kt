/*
 * Injection qualifier whose chucker value tells apart bindings of the same type.
 */
package com.m3u.data.api

import javax.inject.Qualifier

@Qualifier
annotation class OkhttpClient(
    val chucker: Boolean
)
