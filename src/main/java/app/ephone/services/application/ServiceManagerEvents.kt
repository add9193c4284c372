/*
 * Events of the service manager store: opening, expanding or collapsing services, the load
 * lifecycle, the arrangement dialog and a changed service order.
 */
package app.ephone.services.application

import services.store.ServiceAction
import vi.ServiceLoadError
import ui.ServiceDefinition
import redux.Event

sealed class ServiceManagerEvents: Event {

    data class OpenRequested(
        val serviceId: String,
        val source: ServiceAction
    ): ServiceManagerEvents()

    object Expanded: ServiceManagerEvents()

    object Collapsed: ServiceManagerEvents()

    sealed class LoadEvents: ServiceManagerEvents() {
        object Requested : LoadEvents()

        data class Loaded(
            val services: List<ServiceDefinition>
        ) : LoadEvents()

        data class Failed(
            val failure: ServiceLoadError
        ) : LoadEvents()
    }

    /**
     * A request only; the epic resolves it into Shown or Dismissed.
     */
    object ArrangementDialogToggle: ServiceManagerEvents()

    object ArrangementDialogShown: ServiceManagerEvents()

    object ArrangementDialogDismissed: ServiceManagerEvents()

    /**
     * The new order is a Set of strings, so duplicates collapse.
     */
    data class PreferredServiceArrangementChanged(val order: Set<String>): ServiceManagerEvents()
}
