/*
 * Draws one dropdown row: the account's avatar without a border, an 8dp gap, and then the first
 * name on a single line. When the name or its first name is null, the row shows the phone number
 * instead.
 */
package app.auth2

import account.SignedInAccount
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AccountDropdownItem(private val account: SignedInAccount) {
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AccountComposables.AccountItem(account)
            Spacer(Modifier.width(8.dp))
            val item = account.profile.name.orNull()?.firstName
            Text(item ?: account.phone, maxLines = 1)
        }
    }
}
