package app.airtime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.ModalDialog
import app.ui.common.Spacers
import app.ui.localizeComposable

/**
 * The airtime home page (HomePageComponent draws it under the balance transfer and promo
 * dialogs): the balance card with its transfer and refill actions, the recharge form, and the
 * refill dialog while the model says it is showing.
 */
@Composable
fun AirtimeHomePage(model: AirtimeHomePageModel, controller: AirtimeHomeCallbacks) {
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacers.spacerHeight16()
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.surface)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = "app.airtime.balance".localizeComposable())
            Spacers.spacerHeight8()
            Text(text = "${model.airtimeBalanceViewModel.balance} Birr", fontSize = 28.sp, fontWeight = FontWeight.W500)
            Spacers.spacerHeight16()
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                OutlinedButton(
                    onClick = controller::onOpenBalanceTransfer,
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.outlinedButtonColors(MaterialTheme.colors.surface),
                    content = ActionButtons.transferButton,
                )
                OutlinedButton(
                    onClick = controller::onRefillDialogOpened,
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.outlinedButtonColors(MaterialTheme.colors.surface),
                    content = ActionButtons.refillButton,
                )
            }
        }

        AirtimeRechargeScreen(model = model.airtimeRechargeViewModel, controller = controller)
    }

    if (model.isShowingConfirmationDialog) {
        ModalDialog(onDismiss = controller::onRefillDialogDismissed) {
            CallUsContent(onCallClick = controller::onRefillCalled)()
        }
    }
}
