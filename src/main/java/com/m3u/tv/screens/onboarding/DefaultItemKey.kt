/*
 * One shared function object that gives every item a null key.
 */
package com.m3u.tv.screens.onboarding

private object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
