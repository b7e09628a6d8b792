/*
 * Renders one of two home-screen placeholder layouts from a shared state: type 0 emits one 120 by
 * 36 shimmer bar, and any other type emits a full-size column spaced 16 apart holding a 120 by 24
 * bar and a list whose item lambda is built from the same state. Both branches take the composer
 * from the second argument and an Int flag word from the third, and they ignore the first.
 */
package app.home

/**
 * Content lambda of the home screen; [type] selects which of the two layouts is emitted.
 */
class HomeContentLambda(_homePostersState: o1.e0_2, i: Int) : zd.q_2 {
    @JvmField
    val state: o1.e0_2 = _homePostersState

    @JvmField
    val type: Int = i

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        when (this.type) {
            0 -> {
                val intValue = obj3 as Int
                val composer = obj2 as v0.o_2
                // The second argument is false only when the flag bits 0x01 and 0x10 together
                // equal exactly 16. For example, flags 16 give false, while 17 or 0 give true.
                // When O returns false, nothing is emitted and R is called instead.
                if (composer.O(intValue and 1, (intValue and 0x11) != 16)) {
                    val modifier = androidx.compose.foundation.layout.d_2.n(h1.o_2.a, 58f, 24f, 0.0f, 16f, 4)
                    HomeUiKt.ShimmerBar(120f, 36f, this.state, modifier, composer, 3126)
                } else {
                    composer.R()
                }
                return Unit
            }
            else -> {
                val intValue2 = obj3 as Int
                val composer = obj2 as v0.o_2
                if (composer.O(intValue2 and 1, (intValue2 and 0x11) != 16)) {
                    val modifierFillMaxSize = androidx.compose.foundation.layout.e_2.d(h1.o_2.a, 1.0f)
                    val spacing = 16f
                    val verticalSpacedBy = a0.k_2.g(spacing)
                    val centerHorizontally = h1.d_2.u
                    val measurePolicy = a0.y_2.a(verticalSpacedBy, centerHorizontally, composer, 6)
                    val compositeKeyHash = composer.P
                    val currentCompositionLocalMap = composer.m()
                    val materializedModifier = j6.r_2.c0(modifierFillMaxSize, composer)
                    val constructor = g2.f_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    v0.v_2.E(measurePolicy, composer, g2.f_2.e)
                    v0.v_2.E(currentCompositionLocalMap, composer, g2.f_2.d)
                    val setCompositeKeyHash = g2.f_2.f
                    // The hash is rewritten only when O is true or when the value returned by L
                    // differs from the hash read before b0.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        a2.q_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.v_2.E(materializedModifier, composer, g2.f_2.c)
                    val contentTypeConverters = this.state
                    ke.a_2.l(120f, 24f, contentTypeConverters, null, composer, 54)
                    val arrangement = a0.k_2.g(spacing)
                    val changed = composer.g(contentTypeConverters)
                    // Reuse the remembered item lambda unless the state changed.
                    var rememberedValue = composer.L()
                    // The value is also rebuilt when L returns the v0.k_2.a marker, so the first
                    // pass always creates it through cc.e_2.
                    if (changed || rememberedValue == v0.k_2.a) {
                        rememberedValue = cc.e_2(contentTypeConverters, 6)
                        composer.i0(rememberedValue)
                    }
                    // The remembered value must be a zd.l_2, or this cast throws. The arrangement
                    // reuses the column's 16 spacing.
                    j6.r_2.g(null, null, null, arrangement, null, null, false, null, rememberedValue as zd.l_2, composer, 24576, 495)
                    // This is called once the bar and list are emitted, pairing with the b0 call
                    // made before the column setup.
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }
}
