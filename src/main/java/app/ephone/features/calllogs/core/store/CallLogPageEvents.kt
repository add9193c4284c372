package app.ephone.features.calllogs.core.store

import calllogfailures.CallLogFailure
import redux.Event

/**
 * CallLogPageReducer matches every subclass in an exhaustive when, so a new event needs a branch
 * there.
 */
sealed class CallLogPageEvents: Event {
    sealed class SelectionEvents: CallLogPageEvents() {
        class Selected protected constructor() : SelectionEvents() {
            lateinit var id: String
                private set
        }

        class SelectedMany(val ids: Set<String>) : SelectionEvents()

        class Deselected protected constructor() : SelectionEvents() {
            lateinit var id: String
                private set
        }

        object DeselectedALl : SelectionEvents()

        class SelectionToggled(val id: String): SelectionEvents()

        object CancelledSelectionMode : SelectionEvents()
    }

    sealed class DeleteEvents: CallLogPageEvents() {
        object Initiated: DeleteEvents()
        object Cancelled: DeleteEvents()
        object Confirmed: DeleteEvents()
        /**
         * The reducer never reads this failure; it only resets the delete state to Idle.
         */
        class Failed(private val failure: CallLogFailure) : DeleteEvents()
        object Succeeded: DeleteEvents()
    }

    /**
     * Deletes the one call with this id (a tap on a call row of a number's page), outside the
     * selection; CallLogDeleteEffect does the work.
     */
    data class DeleteAction(val id: String): CallLogPageEvents()
}
