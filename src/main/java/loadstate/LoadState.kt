package loadstate

import optional.Loaded
import optional.Optional

/** Nothing loaded: the call-log page's name for optional.Empty. */
typealias Idle = optional.Empty

/** Wraps a value as loaded: the call-log page's name for optional.Loaded. */
fun <T> T.asLoaded(): Optional<T> = Loaded(this)
