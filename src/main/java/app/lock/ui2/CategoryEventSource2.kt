package app.lock.ui2

/**
 * Returns the id of an indexed item; the index is ignored.
 */
val CategoryEventSource2: (Int, InvitesEventFlow) -> Any? = { _, item -> item.id }
