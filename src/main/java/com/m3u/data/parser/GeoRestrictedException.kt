package com.m3u.data.parser

/**
 * Signals that content is geo-restricted.
 */
class GeoRestrictedException(message: String) : Exception(message)
