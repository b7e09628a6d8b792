package app.background

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.m3u.data.api.EntitlementStatus
import com.m3u.tv.screens.Screens

/**
 * A required paywall always wins. Otherwise, once the entitlement status is known, a user still on
 * the paywall with an active subscription is moved to the dashboard. Both moves clear the back
 * stack.
 */
suspend fun PaywallRedirect(
    paywallRequired: Boolean,
    navigation: NavHostController,
    userState: State<EntitlementStatus?>,
    subscriptionState: State<Boolean?>,
) {
    if (paywallRequired) {
        navigation.navigate(Screens.Paywall()) {
            popUpTo(navigation.graph.id) { inclusive = true }
        }
    } else if (userState.value != null && !paywallRequired) {
        val current = navigation.currentBackStackEntry
        if (current?.destination?.route == Screens.Paywall() &&
            subscriptionState.value == true
        ) {
            navigation.navigate(Screens.Dashboard()) {
                popUpTo(navigation.graph.id) { inclusive = true }
            }
        }
    }
}
