/*
 * Computes the next compose state for each event without side effects. Every change to the
 * destinations ends in toSet(), which drops equal entries, and adding a contact or phone
 * destination also clears the typed current destination. OpenThreadPage and StopComposing reset
 * the state to a fresh ComposeState. DestinationAdded, whose work happens in ComposeStoreEffects,
 * leaves the state unchanged.
 */
package app.ephone.defaultsms.store.pelviVio

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import drataVik.ComposeState
import app.data.PhoneNormalizer
import optional.Empty
import optional.Loaded
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Reducer

/**
 * Pure state transitions. Side effects for the same events are handled in ComposeStoreEffects.
 */
object ComposeStoreReducer : Reducer<ComposeState, ComposeStoreEvents>, KoinComponent {
    /**
     * Resolved through Koin when the object is first initialized, so Koin must be running before
     * the reducer is first used.
     */
    private val simSubscriptionsStore = get<SimSubscriptionsStore>()

    override fun reduce(prevState: ComposeState, event: ComposeStoreEvents): ComposeState {
        val state = prevState as ComposeState
        val event = event as ComposeStoreEvents
        return when (event) {
            is ComposeStoreEvents.ContentChanged -> {
                state
                    .copy(content = event.text)
            }
            is ComposeStoreEvents.CurrentDestinationChanged -> {
                state.copy(currentDestination = Loaded(event.destination))
            }
            is ComposeStoreEvents.DestinationAdded -> {
                // ComposeStoreEffects resolves this event into a contact or phone destination and
                // emits the event that actually changes state.
                state
            }
            is ComposeStoreEvents.StartComposing -> {
                state
                    .copy(
                        composing = true,
                        destination = event.composeDestinationItem?.let {
                            // A given item is appended to the existing destinations; when there is
                            // none, they stay as they were.
                            state.destination.plus(it).toSet()
                        } ?: state.destination,
                    )
            }
            is ComposeStoreEvents.OpenThreadPage, ComposeStoreEvents.StopComposing -> ComposeState()
            is ComposeStoreEvents.ToggleInputType -> {
                state.copy(usingPhoneInputType = !state.usingPhoneInputType)
            }
            is ComposeStoreEvents.ContactDestinationAdded -> {
                state.copy(
                    destination = (state.destination + ComposeDestination.ContactDestination(
                        contact = event.contact,
                        phoneNumber = event.phoneNumber
                    )).toSet(),
                    currentDestination = Empty
                )
            }
            is ComposeStoreEvents.ContactDestinationRemoved -> {
                // Removes every contact destination with the same contact id, whatever phone
                // number it carries.
                state.copy(
                    destination = state.destination.filterNot { address ->
                        address is ComposeDestination.ContactDestination && address.contact.id == event.contact.id
                    }.toSet()
                )
            }
            is ComposeStoreEvents.PhoneDestinationAdded -> {
                // The number is normalized again here, so a PhoneDestinationAdded carrying raw
                // input still stores the normalized form.
                state.copy(
                    destination = (state.destination + ComposeDestination.PhoneDestination(
                        phoneNumber = PhoneNormalizer.normalizeNumber(event.phoneNumber),
                    )).toSet(),
                    currentDestination = Empty
                )
            }
            is ComposeStoreEvents.PhoneDestinationRemoved -> {
                // Matches on exact string equality against the stored, normalized numbers, so the
                // event must carry the normalized form to remove anything.
                state.copy(
                    destination = state.destination.filterNot { address ->
                        address is ComposeDestination.PhoneDestination && address.phoneNumber == event.phoneNumber
                    }.toSet()
                )
            }
            is ComposeStoreEvents.OpenThreadRequested -> {
                val currentDestination = state.currentDestination
                // A typed but uncommitted number is normalized and added as a phone destination,
                // and the input is cleared. When nothing is typed, the state is returned
                // unchanged.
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
