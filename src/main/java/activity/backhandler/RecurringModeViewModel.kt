/*
 * Pairs the recurring switch state with its toggle callback.
 */
package activity.backhandler

data class RecurringModeViewModel(
    val isChecked: Boolean,
    val onToggle: (Boolean) -> Unit
)
