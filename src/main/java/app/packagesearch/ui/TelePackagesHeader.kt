/*
 * Turns tele packages store state into a header model for the header host: with search closed the
 * default top bar is shown, otherwise the search field. Each search callback is a small function
 * class dispatching one search event to the store, and back navigation pops the navigation store
 * from the global Koin context.
 */
package app.packagesearch.ui

import androidx.compose.runtime.Composable
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreState
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.navigation.state.NavigationStore
import optional.Loaded
import optional.Empty as Loading
import org.koin.androidx.compose.get
import org.koin.core.context.GlobalContext

object TelePackagesHeader {

    @Composable
    fun Render(
        state: TelePackagesStoreState
    ) {
        // Resolved from Koin during composition; every search handler below is built on this one
        // store.
        val store = get<TelePackagesStore>()
        val onBack = NavigateBackAction
        val onSearch = SearchOpenedHandler(store)

        // Search is offered once packages are loaded and either present or neither loading nor failed
        val packages = state.dataState
        // For example, a loaded empty list that is refreshing yields false, the same empty list
        // idle with no failure yields true, and any non-empty list yields true whatever its
        // refresh status.
        val showSearch = when (val items = packages.data) {
            is Loading -> false
            is Loaded -> items.value.isNotEmpty() || !packages.isRefreshing && packages.refreshFailure == null
        }

        // The Empty value, imported as Loading, means search is closed; once loaded, its query
        // fills the field and back dispatches SearchClosed instead of popping navigation.
        val headerModel: HeaderModel = when (val search = state.searchState) {
            Loading -> HeaderModel.Default(onBack, onSearch, showSearch)
            is Loaded -> PackageSearchHeaderModel(
                query = search.value.query,
                onQueryChanged = SearchQueryChangedHandler(store),
                onBack = SearchClosedHandler(store),
                onClear = SearchClearedHandler(store),
                onSearch = NoOpAction
            )
        }
        HeaderHost(headerModel)
    }
}

/**
 * Helper handlers to bridge Compose callbacks to Domain Events.
 */

class SearchOpenedHandler(
    private val store: TelePackagesStore
) : () -> Unit {
    override fun invoke() {
        store.dispatch(TelePackagesStoreEvents.SearchEvents.SearchOpened)
    }
}

class SearchClosedHandler(
    private val store: TelePackagesStore
) : () -> Unit {
    override fun invoke() {
        store.dispatch(TelePackagesStoreEvents.SearchEvents.SearchClosed)
    }
}

class SearchQueryChangedHandler(
    private val store: TelePackagesStore
) : (String) -> Unit {
    override fun invoke(query: String) {
        store.dispatch(TelePackagesStoreEvents.SearchEvents.QueryChanged(query))
    }
}

class SearchClearedHandler(
    private val store: TelePackagesStore
) : () -> Unit {
    override fun invoke() {
        store.dispatch(TelePackagesStoreEvents.SearchEvents.SearchCleared)
    }
}

// No-op action
object NoOpAction : () -> Unit {
    override fun invoke() {}
}

/**
 * Looks up the navigation store from the global Koin context on each call, so the action needs no
 * constructor state and can be a single object.
 */
object NavigateBackAction : () -> Unit {
    override fun invoke() {
        // Find the navigator instance in the global Koin scope
        val koin = GlobalContext.get()
        val navigator = koin.get<NavigationStore>()

        navigator.pop()
    }
}
