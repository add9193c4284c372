/*
 * Zero-argument callback that does nothing; the running-transfer view model binds it to send.
 */
package app.balancetransfer.store

val NoOpUnitHandler: () -> Unit = {}
