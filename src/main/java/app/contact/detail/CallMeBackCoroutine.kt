package app.contact.detail

import app.renmelix.CallMeBackSource
import app.di.KoinHolder
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStoreEvents

class CallMeBackCoroutine(
    private val number: String,
) {
    suspend operator fun invoke() {
        // Throws IllegalStateException if Koin has not been started before this runs.
        val store = (KoinHolder.koin ?: error("KoinApplication has not been started")).get<CallMeBackStore>()
        // Tags the request with NON_CONTACT_ACTIONS as its source.
        store.dispatch(
            event = CallMeBackStoreEvents.SendEvents.Requested(
                forNumber = number,
                source = CallMeBackSource.NON_CONTACT_ACTIONS,
            ),
        )
    }
}
