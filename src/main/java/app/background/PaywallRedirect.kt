package app.background

import app.home.CategoryDetailPath
import app.flow2.NavigationHost
import androidx.compose.runtime.MutableState
import com.m3u.data.api.EntitlementStatus

/**
 * A required paywall always wins. Otherwise, once the entitlement status is known, a user still on
 * the paywall with an active subscription is moved to the dashboard.
 */
suspend fun PaywallRedirect(
    paywallRequired: Boolean,
    navigation: NavigationHost,
    userState: MutableState<EntitlementStatus?>,
    subscriptionState: MutableState<Boolean?>,
) {
    if (paywallRequired) {
        navigation.impl.navigate(CategoryDetailPath.Paywall.route, SwitchFunction1(17))
    } else if (userState.value != null && !paywallRequired) {
        val current = navigation.impl.currentBackStackEntry()
        if ((current?.destination?.route as String?) == CategoryDetailPath.Paywall.route &&
            subscriptionState.value == true
        ) {
            navigation.impl.navigate(CategoryDetailPath.Dashboard.route, SwitchFunction1(18))
        }
    }
}
