/*
 * Sealed set of system actions, with Dismiss as its only member.
 */
package app.ephone.core.state.accessibility

sealed class SystemAction {
    object Dismiss : SystemAction()
}
