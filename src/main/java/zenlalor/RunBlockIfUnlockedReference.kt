/*
 * Exposes runBlockIfUnlocked as a function value through a callable reference.
 */
package zenlalor

val runBlockIfUnlockedReference = ::runBlockIfUnlocked
