package appstore

/**
 * The app store: the main activity lifecycle and app start/close events.
 */
typealias AppStore = app.startup.AppStoreContext
