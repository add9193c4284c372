package core

import app.startup.ActivityState

/**
 * Start values of the app store.
 */
object AppStoreModule {
    // No main activity yet when the process starts.
    val core = ActivityState()
}
