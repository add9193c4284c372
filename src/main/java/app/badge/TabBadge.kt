package app.badge

import optional.Loaded
import optional.Optional

/**
 * A tab's badge count, in the form the tab row reads (a loaded count; zero shows nothing).
 */
fun TabBadge(count: Int): Optional<Int> = Loaded(count)
