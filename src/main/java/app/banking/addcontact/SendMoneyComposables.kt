/*
 * Holds file-private composable lambdas for the account-number label, the reason label and an
 * empty slot, each built once at file level.
 */
package app.banking.addcontact

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import localization.localizeComposable

private val accountNumberLabelLambda = @Composable {
    Text(localizeComposable("app.banking.account_number"))
}

private val emptyLambda = @Composable {}

private val reasonLabelLambda = @Composable {
    Text(localizeComposable("app.banking.send_money.reason"), modifier = Modifier.padding(0.dp))
}
