package airtime.home

import androidx.compose.runtime.Composable
import app.promo.ui.PromoResultController
import app.promo.ui.RewardModel
import app.promo.ui.RewardedView
import app.ui.common.ModalDialog

/**
 * The reward dialog the home page shows while a promo reward is showing; its Okay button and
 * dismissing it both end it through onDismiss.
 */
object PromoSuccessDialogs {
    @Composable
    fun showSuccessDialog(rewardAmount: Double, onDismiss: () -> Unit) {
        ModalDialog(onDismiss = onDismiss) {
            RewardedView(
                model = RewardModel(rewardAmount),
                controller = object : PromoResultController {
                    override fun onOkay() = onDismiss()
                    override fun onTryAgain() = onDismiss()
                },
            )
        }
    }
}
