/*
 * Declares a single initialize() hook for implementers to run setup.
 */
package app.ephone.actions

interface ReadyCallback {

    fun initialize()
}
