/*
 * Adapts the store to a Boolean callback that forwards each toggle state as a recurring-mode
 * event.
 */
package activity.backhandler

import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents

/**
 * Binds toggle interactions to state update events.
 */
class RecurringModeToggleAction(
    private val store: TelePackagesStore
) : (Boolean) -> Unit {
    /**
     * The checked value is sent unchanged, so the store decides the new state.
     */
    override fun invoke(isChecked: Boolean) {
        store.dispatch(TelePackagesStoreEvents.RecurringModeToggled(isChecked))
    }
}
