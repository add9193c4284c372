/*
 * Discards the amount text it receives, so that edits made while a transfer runs have no effect.
 */
package app.balancetransfer.store

val AmountChangedNoOp: (String) -> Unit = { _: String -> }
