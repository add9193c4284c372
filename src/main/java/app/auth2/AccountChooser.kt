/*
 * Renders the account-chooser page from a ChooseAccountPageUIModel and sends user actions to
 * AccountScreenCallbacks. The screen stacks a title, a subtitle naming the service, a lazy list of
 * account cards and a bottom button. AccountItemsContent builds that list with one AccountItem per
 * account. Tapping a card passes its account id to the controller. The back arrow and the bottom
 * button call the controller's back and continue methods.
 */
package app.auth2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.secondaryTextAlpha
import app.account.ui2.AppBar

@Composable
fun AccountChooserScreen(
    model: ChooseAccountPageUIModel,
    controller: AccountScreenCallbacks
) {
    // The top bar's back press is forwarded to the controller, so leaving the page is decided
    // there.
    Scaffold(
        topBar = {
            AppBar(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                onBackPressed = { controller.onBackRequested() }
            )
        }
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp)) {
            Text(
                text = "Choose an account",
                style = MaterialTheme.typography.h6,
                fontSize = 30.sp,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(10.dp))
            val serviceName = model.serviceName
            // A null serviceName falls back to a generic phrase; with "Mail" the text reads
            // "Choose an account to continue to Mail".
            Text(
                text = "Choose an account to continue to " + (serviceName ?: "the selected service"),
                fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth().alpha(secondaryTextAlpha())
            )
            Spacer(Modifier.height(30.dp))

            // Rows come from the AccountItemsContent extension, which runs in this LazyListScope.
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                AccountItemsContent(
                    accounts = model.accountUIModels,
                    controller = controller
                )
            }
            Spacer(Modifier.height(15.dp))
            // The click calls onContinueRequested, while the button's content comes from
            // AddAccountButtonComposables.
            TextButton(
                onClick = { controller.onContinueRequested() },
                content = AddAccountButtonComposables.addAccountButtonLambda
            )
        }
    }

}

@Composable
fun AccountItem(
    account: AccountUiModel,
    onSelect: (String) -> Unit
) {
    val itemHeight = 72.dp
    // The click lambda is remembered with onSelect and account as keys, so it is rebuilt only when
    // either changes.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(
            onClick = remember(onSelect, account) {
                { onSelect(account.id) }
            }
        )
    ) {
        // AccountRowContent returns a composable function that is invoked at once; the avatar size
        // reuses the 72dp item height.
        AccountRowContent(
            account = account,
            avatarSize = itemHeight
        )()
    }
    // A 2dp divider follows every card, including the last one.
    Divider(modifier = Modifier.height(2.dp))
}
