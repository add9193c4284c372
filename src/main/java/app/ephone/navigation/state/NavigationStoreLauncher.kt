package app.ephone.navigation.state

/**
 * The navigation store's companion, for callers that push and pop without holding the store.
 */
typealias NavigationStoreLauncher = NavigationStore.NavigationStoreLauncher
