/*
 * Another click handler with an empty body, so invoking it has no effect.
 */
package app.airtime

internal val NoopAction: () -> Unit = { }
