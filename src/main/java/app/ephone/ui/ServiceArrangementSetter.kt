/*
 * Callback that sends the chosen set of strings to the service manager store as the preferred
 * service arrangement.
 */
package app.ephone.ui

import app.ephone.services.application.ServiceManagerEvents
import services.store.ServiceManagerStore

object ServiceArrangementSetter : Function1<Set<String>, Unit> {
    override fun invoke(arrangement: Set<String>) {
        ServiceManagerStore.dispatch(
            ServiceManagerEvents.PreferredServiceArrangementChanged(
                arrangement
            )
        )
    }
}
