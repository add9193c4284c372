/*
 * A shared click handler that does nothing, for callers that need a () -> Unit.
 */
package app.airtime

internal val EmptyAction: () -> Unit = { }
