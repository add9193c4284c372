/*
 * Draws the send-money page inside the wallet theme for model.config. It shows a top bar with a
 * back button and a title picked from the current page, above SendMoneyContent, which gets the
 * same model and controller. The system back press and the top-bar button both call
 * controller.onBack, so back handling goes through one path.
 */
package app.wallet.send

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.wallet.analytics.WalletPage
import app.wallet.ui.WalletThemeWrapper.WalletThemed
import wallet.SendMoneyActions
import app.ui.localizeComposable

@Composable
fun SendMoneyScreen(
    model: SendMoneyPageModel,
    controller: SendMoneyActions
) {
    // Enabled unconditionally, so while this screen is composed the system back press goes to
    // controller.onBack rather than the default back behaviour.
    BackHandler(true) {
        controller.onBack()
    }


    // The theme wraps the whole scaffold, so the top bar and the body share the same MaterialTheme
    // colors.
    WalletThemed(model.config) {
        Scaffold(
            topBar = {
                Row(
                    modifier = Modifier
                        .background(MaterialTheme.colors.background, RectangleShape),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon comes from NavigationIconContents.backIconContent; a click takes
                    // the same onBack path as the BackHandler above.
                    IconButton(
                        onClick = { controller.onBack() },
                        content = NavigationIconContents.backIconContent
                    )
                    // The when is exhaustive over the step, so adding a WalletPage value
                    // fails to compile until it gets a title here.
                    val title = when (model.status.page) {
                        // Each page maps to its own string key, resolved through
                        // localizeComposable with null as the second argument.
                        WalletPage.SELECT_WALLET_PAGE -> localizeComposable("app.wallet.send_money.select_wallet", null)
                        WalletPage.SEND_FOR_PAGE -> localizeComposable("app.wallet.send_money.send_for", null)
                        WalletPage.ENTER_AMOUNT_PAGE -> localizeComposable("app.wallet.send_money.enter_amount", null)
                    }
                    // weight(1f) lets the title take the row width left after the icon button; the
                    // 16.dp padding applies on every side.
                    Text(
                        title,
                        modifier = Modifier.weight(1f).padding(16.dp),
                        color = MaterialTheme.colors.onBackground,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        ) {
            // The body is rendered in the scaffold's content slot below the top bar and receives
            // the same controller, so its actions reach the same handlers.
            SendMoneyContent(model, controller)
        }
    }
}
