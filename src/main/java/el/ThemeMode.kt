/*
 * The three user theme choices; ThemeState defaults to FOLLOW_SYSTEM.
 */
package el

enum class ThemeMode { LIGHT, DARK, FOLLOW_SYSTEM }
