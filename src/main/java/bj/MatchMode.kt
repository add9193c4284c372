/*
 * Lists two matching modes, DIRECT and REGEX, with no behaviour attached.
 */
package bj

enum class MatchMode {
	DIRECT,
	REGEX,
}
