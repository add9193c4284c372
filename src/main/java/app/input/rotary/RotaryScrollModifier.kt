package app.input.rotary

import androidx.compose.ui.Modifier

/**
 * Receive rotary scroll events.
 *
 * A handler that is not set leaves the event unconsumed.
 */

internal class RotaryScrollModifier(
    var onPreRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?,
    var onRotaryScrollEvent: ((RotaryScrollEvent) -> Boolean)?,
) : Modifier.Node(), RotaryScrollFilter {
    /**
     * Handlers are vars so they can be reassigned on this node; a null handler yields false.
     */
    override fun onRotaryScrollEvent(event: RotaryScrollEvent) = onRotaryScrollEvent?.invoke(event) ?: false

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent) = onPreRotaryScrollEvent?.invoke(event) ?: false
}
