/*
 * Side effects for the service manager. Loading asks the Koin-provided ItemsLoader for items and
 * turns its Result into Loaded or Failed. The dialog toggle becomes an explicit Shown or Dismissed
 * event. A new preferred arrangement is handed to the SelectionStore, followed by a reload and
 * closing the dialog; other events are ignored here.
 */
package app.ephone.services.application

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import redux.Event
import redux.Middleware
import redux.State
import services.store.ServiceManagerState
import services.store.ServiceManagerStore
import result.Result

object ServiceManagerEpic : Middleware<ServiceManagerState, ServiceManagerEvents>, KoinComponent {

    /**
     * Resolved on first use, so Koin must be started before the first load request reaches this
     * epic.
     */
    private val servicesLoader by lazy {
        ServicesLoaderProvider.invoke()
    }

    private val arrangementRepository by lazy {
        ArrangementRepositoryProvider.invoke()
    }

    override fun getKoin(): Koin {
        return super.getKoin()
    }

    private suspend fun handleEvent(
        dispatch: (ServiceManagerEvents) -> Unit,
        event: ServiceManagerEvents,
        state: ServiceManagerState
    ) {
        when (event) {
            ServiceManagerEvents.LoadEvents.Requested -> {
                val eitherLoadedOrError = with(servicesLoader) {
                    fetchItems()
                }
                // Dispatched on ServiceManagerStore directly rather than through the dispatch
                // parameter.
                ServiceManagerStore.dispatch(
                    when(eitherLoadedOrError) {
                        is Result.Success -> ServiceManagerEvents.LoadEvents.Loaded(eitherLoadedOrError.value)

                        is Result.Failure -> ServiceManagerEvents.LoadEvents.Failed(eitherLoadedOrError.error)
                    }
                )
            }

            ServiceManagerEvents.ArrangementDialogToggle -> {
                dispatch(
                    if (state.arrangementDialogShown) {
                        ServiceManagerEvents.ArrangementDialogDismissed
                    } else {
                        ServiceManagerEvents.ArrangementDialogShown
                    }
                )
            }

            is ServiceManagerEvents.PreferredServiceArrangementChanged -> with(arrangementRepository) {
                // The order is given to the repository before the reload is dispatched.
                observe(event.order)
                dispatch(
                    ServiceManagerEvents.LoadEvents.Requested
                )
                dispatch(
                    ServiceManagerEvents.ArrangementDialogDismissed
                )
            }

            else -> Unit
        }
    }

    override suspend fun onEvent(
        dispatch: (ServiceManagerEvents) -> Unit,
        event: ServiceManagerEvents,
        oldState: ServiceManagerState,
        newState: ServiceManagerState
    ) {
        event as ServiceManagerEvents
        oldState as ServiceManagerState
        newState as ServiceManagerState
        // newState is the state after the reducer has applied this event.
        handleEvent(dispatch, event, newState)
    }
}
