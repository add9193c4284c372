/*
 * Draws the send-money page's top bar: a back button whose icon comes from one shared file-level
 * lambda, and a title picked from the page held in the model's state.
 */
package app.banking.addcontact

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import icons.backArrowIcon
import lanmetec.SendMoneyHandler
import localization.localizeComposable
import sendmoney.flow.SendMoneyPage

/**
 * Built once at file level, so every IconButton gets the same composable lambda instance instead
 * of a new one each recomposition.
 */
private val backButtonLambda = @Composable {
    Icon(
        imageVector = backArrowIcon(),
        contentDescription = localizeComposable("app.back"),
        tint = MaterialTheme.colors.onBackground
    )
}

/**
 * The send-money page's top bar: the back button (the same request to the handler as the system
 * back) and the title of the step the form is on.
 */
@Composable
fun SendMoneyFormContent(model: SendMoneyPageModel, controller: SendMoneyHandler) {
    Row(
        modifier = Modifier.background(MaterialTheme.colors.background, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = BackRequestedReference(controller), content = backButtonLambda)
        // This when has no else branch, so it stays exhaustive over SendMoneyPage and a new page
        // value will not compile until it gets a title here.
        val title = when (model.state.currentPage) {
            SendMoneyPage.SELECT_BANK_PAGE -> localizeComposable("app.banking.send_money.select_bank")
            SendMoneyPage.SEND_FOR_PAGE -> localizeComposable("app.banking.send_money.send_for")
            SendMoneyPage.ENTER_AMOUNT_PAGE -> localizeComposable("app.banking.send_money.enter_amount")
        }
        // weight(1f) gives the title all the row width left after the back button, and the padding
        // keeps it clear of the button.
        Text(
            title,
            modifier = Modifier.weight(1f).padding(16.dp),
            color = MaterialTheme.colors.onBackground,
            fontWeight = FontWeight.Medium
        )
    }
}
