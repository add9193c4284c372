/*
 * Lays out a bar: a faint divider above a 56dp surface-colored row. The row spreads the recharge
 * content, the balance request button and the phone number fetch view across its width.
 */
package app.balance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ephone.telecom.balance.presentation.composable.RequestBalanceButton
import phonenumber.FetchPhoneNumberView
import app.scratchcard.RechargeScreen

@Composable
fun renderScreen() {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The divider is onBackground at 8% alpha, so it tracks the theme.
        Divider(
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.08f)
        )
        // SpaceBetween pins the first child to the start and the last to the end, inside 32dp side
        // padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
                .height(56.dp)
                .padding(horizontal = 32.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RechargeScreen.Content()
            RequestBalanceButton.Stateful()
            FetchPhoneNumberView.Stateful()
        }
    }
}
