/*
 * Wraps the send-money screen in the model's bank theme, with form content as the scaffold top bar
 * and main content below.
 */
package app.banking.addcontact

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import app.prinevik.BackHandler
import app.banking.home.BankThemedContent
import lanmetec.SendMoneyHandler

@Composable
fun ScreenScaffold(model: SendMoneyPageModel, controller: SendMoneyHandler) {
    // Always enabled, so system back calls goBack.
    BackHandler(true) {
        controller.goBack()
    }

    BankThemedContent(model.config) {
        Scaffold(
            topBar = {
                SendMoneyFormContent(model, controller)
            },
            content = {
                SendMoneyContent(model, controller)
            }
        )
    }

}
