/*
 * Names two visibility states, visible or invisible, as an enum.
 */
package app.lock.ui2

enum class Visibility { VISIBLE, INVISIBLE }
