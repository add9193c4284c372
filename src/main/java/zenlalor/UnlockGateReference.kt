/*
 * Exposes runBlockIfUnlocked as a function reference value.
 */
package zenlalor

val UnlockGateReference = ::runBlockIfUnlocked
