/*
 * Builds the options object handed to the cast framework. When b_2.A is unset, it reports through
 * d_2.h and yields null. Otherwise it passes fixed values, together with b_2.A, b_2.y and b_2.z,
 * to the b_2 constructor.
 */
package com.m3u.data.service

import android.content.Context
import f8.b_2
import e8.h_2
import a7.d_2

class CastOptionsProvider {
    fun getCastOptions(context: Context): b_2? {
        if (b_2.A == null) {
            d_2.h("use Optional.orNull() instead of Optional.or(null)")
            return null
        }
        return b_2(
            "CC1AD845",
            arrayListOf(),
            false,
            h_2(),
            true,
            b_2.A,
            true,
            0.05000000074505806,
            false,
            false,
            false,
            arrayListOf(),
            true,
            false,
            b_2.y,
            b_2.z
        )
    }

    /**
     * Always null, so no extra session providers are supplied.
     */
    fun getAdditionalSessionProviders(context: Context): List<com.google.android.gms.internal.cast.f_2>? = null
}
