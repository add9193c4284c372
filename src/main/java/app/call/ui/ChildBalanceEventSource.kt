package app.call.ui

/**
 * The other face of the call-screen controller that CallController carries; the call screen calls nothing
 * on it.
 */
interface ChildBalanceEventSource
