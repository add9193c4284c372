/*
 * Declares a Compose node interface with two rotary scroll callbacks, each returning a Boolean.
 */
package app.input.rotary

/**
 * Handle any rotary input events.
 */

internal interface RotaryScrollFilter : androidx.compose.ui.node.DelegatableNode {
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
