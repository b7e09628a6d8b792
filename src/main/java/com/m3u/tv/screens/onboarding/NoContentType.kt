/*
 * Content-type function that returns null for every item passed in.
 */
package com.m3u.tv.screens.onboarding

object NoContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
