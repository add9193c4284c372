/*
 * Closed set of actions that the handler forwards to the accessibility connector.
 */
package app.ephone.core.state.accessibility

sealed interface AccessibilityAction {
    object GoBack : AccessibilityAction
    object GoHome : AccessibilityAction
    data class EnterText(val text: String) : AccessibilityAction
}
