/*
 * Two null-handling modes, IGNORE and REPLACE, in that ordinal order.
 */
package app.empty

enum class NullHandling {
	IGNORE,
	REPLACE
}
