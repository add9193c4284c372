/*
 * Holds shared button content as composable lambdas on RowScope, each showing one localized text,
 * so buttons can pass one directly as their content slot.
 */
package app.airtime.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable

object BankLinkButtonComposables {

    val rechargeFromBankButton: @Composable RowScope.() -> Unit = {
        Text(localizeComposable("app.tele.recharge_from_bank"))
    }

    val sendFromBankButton: @Composable RowScope.() -> Unit = {
        Text(localizeComposable("app.tele.send_from_bank"))
    }
}
