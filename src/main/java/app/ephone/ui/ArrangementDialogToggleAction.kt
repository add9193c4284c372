/*
 * Dispatches the arrangement dialog toggle event to the shared service manager store when invoked.
 */
package app.ephone.ui

import app.ephone.services.application.ServiceManagerEvents
import services.store.ServiceManagerStore

class ArrangementDialogToggleAction {
    suspend operator fun invoke() {
        ServiceManagerStore.dispatch(ServiceManagerEvents.ArrangementDialogToggle)
    }
}
