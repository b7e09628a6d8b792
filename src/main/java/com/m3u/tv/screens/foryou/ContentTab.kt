/*
 * Defines two fixed tab values, MOVIES and SERIES, in declaration order.
 */
package com.m3u.tv.screens.foryou

enum class ContentTab {
    MOVIES,
    SERIES,
}
