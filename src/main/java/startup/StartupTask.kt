package startup

import app.ephone.actions.ReadyCallback

/**
 * Work bound in Koin that EPhoneApplication.onCreate runs once, in order, right after Koin starts: the app's
 * ReadyCallbacks, i.e. the store event and store state analytics initializers that app.ephone.actions.appModule binds.
 */
typealias StartupTask = ReadyCallback
