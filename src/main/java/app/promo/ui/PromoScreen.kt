/*
 * Picks what to render from the promo state: nothing when hidden, otherwise a modal dialog whose
 * dismissal calls controller.onClose.
 */
package app.promo.ui

import androidx.compose.runtime.Composable
import result.Result
import app.ui.common.ModalDialog

@Composable
fun PromoScreen(model: PromoScreenState, controller: PromoScreenController) {
    when (model) {
        is PromoScreenState.HiddenState -> Unit
        is PromoScreenState.PromoCodeState -> ModalDialog(onDismiss = { controller.onClose() }) {
            ApplyPromoCodeInputView(model, controller = controller)
        }
        is PromoScreenState.ResultState -> ModalDialog(onDismiss = { controller.onClose() }) {
            // A null result, or any Result type other than Failure or Success, takes the else
            // branch and leaves the dialog open but empty.
            when (model.result) {
                is Result.Failure -> ApplyFailedView(model = model.result.error, controller = controller)
                is Result.Success -> RewardedView(model = model.result.value, controller = controller)
                else -> Unit
            }
        }
    }
}
