/*
 * Empty interface whose empty companion object gives extension functions a receiver.
 */
package bj

interface TickerCompanion {
	companion object
}
