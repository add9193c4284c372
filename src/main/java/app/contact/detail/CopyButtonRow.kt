/*
 * Lays out two icon buttons for an address, 4 dp apart. The first wraps onCopy and the state in
 * PhoneNumberSelectHandler, and the second copies the name through CopyAddressAction.
 */
package app.contact.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import contact.ContactAddressViewModel

@Composable
internal fun CopyButtonRow(onCopy: (String) -> Unit, state: ContactAddressViewModel, iconSize: Dp) {
    IconButton(PhoneNumberSelectHandler(onCopy, state)) { AddressLabel(iconSize) }
    Spacer(Modifier.width(4.dp))
    // This action is not remembered, so a new one is built on every recomposition.
    IconButton(CopyAddressAction(state)) { AddressCopyIconContent(iconSize) }
}
