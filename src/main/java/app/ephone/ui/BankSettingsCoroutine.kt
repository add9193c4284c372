/*
 * Suspending entry point that pushes the lock page for the given device id through openLockPage.
 */
package app.ephone.ui

import app.ephone.navigation.state.NavigationStore

suspend fun bankSettingsCoroutine(navigationStore: NavigationStore, deviceId: String) {
    openLockPage(deviceId)
}
