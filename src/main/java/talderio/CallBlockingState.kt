package talderio

import store.StoreState
import util.Empty
import util.Optional

/**
 * Defaults are the initial state: no request running, no numbers, both confirmations Empty.
 */
data class CallBlockingState(
    val requesting: Boolean = false,
    val changingBlockState: Boolean = false,
    val blockedNumbers: List<String> = emptyList(),
    val blockNumberConfirmation: Optional<String> = Empty,
    val unblockNumberConfirmation: Optional<String> = Empty
) : StoreState
