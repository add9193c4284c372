package app.ephone.banking.core.state.selector

/**
 * Failure reasons carried by RequestCompleted and passed to the block of withVelnoNix.
 */
sealed interface VelnoNixState {

    object CancelledState : VelnoNixState

    object UnknownState : VelnoNixState

    object NoActiveSimState : VelnoNixState

    /**
     * The when is exhaustive over the sealed type, so a new state needs a branch here to compile.
     */
    fun describe(): String {
        return when (this) {
            CancelledState -> "Cancelled"
            NoActiveSimState -> "No active sim was found. This could be due to permission or sim management store."
            UnknownState -> "Unknown state"
        }
    }
}
