/*
 * Computes the next service manager state. Expand, collapse, load and dialog events set flags or
 * data, while OpenRequested, the toggle and PreferredServiceArrangementChanged return state
 * unchanged and get their effects from ServiceManagerEpic.
 */
package app.ephone.services.application

import optional.Empty
import optional.Loaded
import redux.Event
import redux.Reducer
import redux.State
import services.store.ServiceManagerState

object ServiceManagerReducer : Reducer<ServiceManagerState, ServiceManagerEvents> {
    override fun reduce(state: ServiceManagerState, event: ServiceManagerEvents): ServiceManagerState {
        var state = state as ServiceManagerState
        event as ServiceManagerEvents
        return when (event) {
            ServiceManagerEvents.Collapsed -> state.copy(isExpanded = false)

            ServiceManagerEvents.Expanded -> state.copy(isExpanded = true)

            // Starting a load clears any earlier failure to Empty.IdleState, so a retry shows
            // loading instead of the old error.
            ServiceManagerEvents.LoadEvents.Requested -> state.copy(
                isLoading = true, loadFailure = Empty.IdleState
            )

            is ServiceManagerEvents.LoadEvents.Loaded -> state.copy(
                isLoading = false, services = event.services
            )

            is ServiceManagerEvents.LoadEvents.Failed -> state.copy(
                isLoading = false, loadFailure = Loaded(event.failure)
            )

            is ServiceManagerEvents.OpenRequested -> state

            // Must stay unchanged: the epic reads arrangementDialogShown from the new state to
            // decide which way to toggle.
            ServiceManagerEvents.ArrangementDialogToggle -> state

            ServiceManagerEvents.ArrangementDialogDismissed -> state.copy(
                arrangementDialogShown = false
            )

            ServiceManagerEvents.ArrangementDialogShown -> state.copy(
                arrangementDialogShown = true
            )

            is ServiceManagerEvents.PreferredServiceArrangementChanged -> state
        }
    }
}
