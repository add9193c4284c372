/*
 * Defines a text button, labelled with the recharge-from-bank text, whose click runs the caller's
 * callback and then hands a new SendAirtimeCoroutine to g_2.e.
 */
package app.airtime.ui2

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import kotlinx.coroutines.g_2
import kotlinx.coroutines.Dispatchers

object BuyAirtimeButtons {

    @Composable
    fun BuyAirtimeButton(onClick: () -> Unit = {}) {
        TextButton(
            onClick = {
                onClick()
                val sendAcrCoroutine = SendAirtimeCoroutine(null, null, null, null)
                g_2.e(
                    CoroutineScope(Dispatchers.IO),
                    null,
                    0,
                    sendAcrCoroutine,
                    3
                )
            },
            content = BankLinkButtonComposables.rechargeFromBankButton
        )
    }
}
