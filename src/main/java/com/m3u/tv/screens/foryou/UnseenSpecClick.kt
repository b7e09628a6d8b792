/*
 * A click action that passes the id of the spec's channel to navigateToChannelDetail when it is
 * invoked.
 */
package com.m3u.tv.screens.foryou

import com.m3u.business.foryou.Recommend

internal class UnseenSpecClick(
    private val navigateToChannelDetail: (Int) -> Unit,
    private val spec: Recommend.UnseenSpec
) : () -> Unit {
    override fun invoke() = navigate()
    fun navigate() = navigateToChannelDetail(spec.channel.id)
}
