package drataVik

import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import app.redux.store.StoreState
import optional.Empty
import optional.Optional

/**
 * Defaults describe an idle composer: no text, no destinations and no current destination.
 */
data class PelviVioStoreState(
    val composing: Boolean = false,
    val content: String = "",
    val destination: Set<ComposeDestination> = emptySet(),
    val currentDestination: Optional<String> = Empty,
    val usingPhoneInputType: Boolean = false
) : StoreState
