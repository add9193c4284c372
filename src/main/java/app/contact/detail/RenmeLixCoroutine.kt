package app.contact.detail

import app.renmelix.RenmeLixSource
import app.di.KoinHolder
import app.ephone.features.telecom.renmelix.state.RenmeLixStore
import app.ephone.features.telecom.renmelix.state.RenmeLixStoreEvents

class RenmeLixCoroutine(
    private val number: String,
) {
    suspend operator fun invoke() {
        // Throws IllegalStateException if Koin has not been started before this runs.
        val store = (KoinHolder.koin ?: error("KoinApplication has not been started")).get<RenmeLixStore>()
        // Tags the request with NON_CONTACT_ACTIONS as its source.
        store.dispatch(
            event = RenmeLixStoreEvents.SendEvents.Requested(
                forNumber = number,
                source = RenmeLixSource.NON_CONTACT_ACTIONS,
            ),
        )
    }
}
