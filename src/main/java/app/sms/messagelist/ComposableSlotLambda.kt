/*
 * Composable function object that draws an ActionButton from the stored content, title and click
 * handler.
 */
package app.sms.messagelist

import androidx.compose.runtime.Composable

class ComposableSlotLambda(
    private val content: @Composable () -> Unit,
    val title: String,
    private val onClick: () -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ActionButton(content, title, onClick)
    }
}
