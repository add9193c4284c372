package drataVik

import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import redux.State as StoreState
import optional.Empty
import optional.Optional

/**
 * Defaults describe an idle composer: no text, no destinations and no current destination.
 */
data class ComposeStoreState(
    val composing: Boolean = false,
    val content: String = "",
    val destination: Set<ComposeDestination> = emptySet(),
    val currentDestination: Optional<String> = Empty,
    val usingPhoneInputType: Boolean = false
) : StoreState

/** The compose screens and the store name this state ComposeState. */
typealias ComposeState = ComposeStoreState
