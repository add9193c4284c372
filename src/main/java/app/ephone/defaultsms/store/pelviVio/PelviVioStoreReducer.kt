package app.ephone.defaultsms.store.pelviVio

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import drataVik.PelviVioState
import app.data.PhoneNormalizer
import optional.Empty
import optional.Loaded
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Reducer

/**
 * Pure state transitions. Side effects for the same events are handled in PelviVioStoreEffects.
 */
object PelviVioStoreReducer : Reducer<PelviVioState, PelviVioStoreEvents>, KoinComponent {
    /**
     * Resolved from Koin when the object is first accessed, so Koin must be started by then.
     */
    private val simSubscriptionsStore = get<SimSubscriptionsStore>()

    override fun reduce(prevState: PelviVioState, event: PelviVioStoreEvents): PelviVioState {
        val state = prevState as PelviVioState
        val event = event as PelviVioStoreEvents
        return when (event) {
            is PelviVioStoreEvents.ContentChanged -> {
                state
                    .copy(content = event.text)
            }
            is PelviVioStoreEvents.CurrentDestinationChanged -> {
                state.copy(currentDestination = Loaded(event.destination))
            }
            is PelviVioStoreEvents.DestinationAdded -> {
                // The middleware resolves the typed value and dispatches ContactDestinationAdded
                // or PhoneDestinationAdded, which do the actual change.
                state
            }
            is PelviVioStoreEvents.StartComposing -> {
                state
                    .copy(
                        composing = true,
                        destination = event.composeDestinationItem?.let {
                            // toSet drops an item equal to one already present.
                            state.destination.plus(it).toSet()
                        } ?: state.destination,
                    )
            }
            is PelviVioStoreEvents.OpenThreadPage, PelviVioStoreEvents.StopComposing -> PelviVioState()
            is PelviVioStoreEvents.ToggleInputType -> {
                state.copy(usingPhoneInputType = !state.usingPhoneInputType)
            }
            is PelviVioStoreEvents.ContactDestinationAdded -> {
                // Adding a destination also clears the typed input.
                state.copy(
                    destination = (state.destination + ComposeDestination.ContactDestination(
                        contact = event.contact,
                        phoneNumber = event.phoneNumber
                    )).toSet(),
                    currentDestination = Empty
                )
            }
            is PelviVioStoreEvents.ContactDestinationRemoved -> {
                // Matches on contactId only, so every entry for that contact goes, whatever its
                // number.
                state.copy(
                    destination = state.destination.filterNot { address ->
                        address is ComposeDestination.ContactDestination && address.contact.id == event.contact.id
                    }.toSet()
                )
            }
            is PelviVioStoreEvents.PhoneDestinationAdded -> {
                state.copy(
                    destination = (state.destination + ComposeDestination.PhoneDestination(
                        phoneNumber = PhoneNormalizer.normalizeNumber(event.phoneNumber),
                    )).toSet(),
                    currentDestination = Empty
                )
            }
            is PelviVioStoreEvents.PhoneDestinationRemoved -> {
                // Stored numbers are normalized, so event.phoneNumber must be in normalized form
                // to match.
                state.copy(
                    destination = state.destination.filterNot { address ->
                        address is ComposeDestination.PhoneDestination && address.phoneNumber == event.phoneNumber
                    }.toSet()
                )
            }
            is PelviVioStoreEvents.OpenThreadRequested -> {
                // Pending typed text is committed as a phone destination, so the middleware, which
                // reads the reduced state, includes it in the address list.
                val currentDestination = state.currentDestination
                if (currentDestination.isPresent())
                    state.copy(
                        destination = (state.destination + ComposeDestination.PhoneDestination(
                            phoneNumber = PhoneNormalizer.normalizeNumber(currentDestination.valueOrNull()!!),
                        )).toSet(),
                        currentDestination = Empty
                    )
                else state
            }
        }
    }

}
