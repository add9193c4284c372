/*
 * Draws the refill screen: a header with a back arrow above a body that switches on the current
 * RefillModel subtype. A side effect shows toasts for payment submission results.
 * RefillFailureToast gets PaymentStore from Koin and reacts to the events it emits. RefillPage
 * calls it on each composition, so the toasts work whichever step is showing. Back navigation and
 * all step input go to the single RefillController.
 */
package app.ephone.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import airtime.services.AirtimeFailure
import airtime.services.UserError
import app.ephone.features.services.airtime.presentation.state.refillStore.RefillEvent
import app.redux.flow.DisposableEntityEffectWithKey
import app.ui.common.Spacers
import toast.showToast
import toast.showToast as showErrorToast
import mellanex.PaymentStore
import org.koin.androidx.compose.get

@Composable
fun RefillFailureToast(
    store: PaymentStore = get(),
) {

    // Only the event argument is read. Event kinds other than the two below cause no toast.
    store.DisposableEntityEffectWithKey { eff, _, _ ->
        when(eff) {
            is RefillEvent.PaymentStepEvents.SubmitFailed -> {
                // Only network failures carrying a user error get a message. Every other failure
                // shows nothing.
                when(val failure = eff.failure) {
                    is AirtimeFailure.Network -> {
                        // This when is an expression with no else branch, so it compiles only
                        // while these two cases cover every UserError. A new case would need its
                        // own message here.
                        val msg = when (failure.error) {
                            UserError.UserBanned -> "Cannot proceed with refill, Your account is banned!"
                            UserError.UserNotFound -> "Cannot proceed with refill, Your account can't be found!"
                        }
                        showErrorToast(msg)
                    }
                    else -> {}
                }
            }
            is RefillEvent.PaymentStepEvents.SubmitCompleted -> {
                showToast("Order Created!")
            }
        }
    }
}

@Composable
fun RefillPage(
    model: RefillModel,
    controller: RefillController
) {
    // Runs before the layout, so the effect is active no matter which step the body shows.
    RefillFailureToast()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Back is passed straight to the controller, and the page keeps no navigation state.
            IconButton(onClick = { controller.onBack() }) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "back")
            }
            Spacers.spacerWidth8()
            Text(text = "Refill", fontSize = 21.sp, fontWeight = FontWeight.Bold)
            Spacers.spacerHeight16()
        }
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Each model subtype picks its own step composable. The amount and payment steps get
            // the controller as their listener, while the status view gets only the model.
            when(model){
                is RefillRequestAmountInputViewModel -> RefillAmountInput(model, controller)
                is RefillPaymentInput -> PaymentScreen(model, controller)
                is RefillStatus -> showRefillStatus(model)
            }
        }
    }
}
