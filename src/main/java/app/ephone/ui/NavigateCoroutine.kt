/*
 * Suspending wrapper that opens the lock page for the given device.
 */
package app.ephone.ui

import app.ephone.navigation.state.NavigationStore

suspend fun NavigateCoroutine(
    navigator: NavigationStore,
    deviceId: String
) {
    openLockPage(deviceId)
}
