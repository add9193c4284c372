package talderio

import common.Empty
import common.Optional
import redux.State

/**
 * The blocked numbers as last read or changed, the flags of a running request, and the number
 * a block or unblock confirmation dialog is showing for (Empty when none is).
 */
data class CallBlockingState(
    val blockedNumbers: List<String> = emptyList(),
    val changingBlockState: Boolean = false,
    val requesting: Boolean = false,
    val blockNumberConfirmation: Optional<String> = Empty,
    val unblockNumberConfirmation: Optional<String> = Empty,
) : State
