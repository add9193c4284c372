/*
 * Holds composable lambdas for a balance-transfer screen: text labels whose strings come from
 * localization keys, and a picker that renders the SIM subscription switcher view. Storing them as
 * values lets callers pass them straight into composable slots.
 */
package al

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer
import app.ui.localizeComposable
import app.sim.switcher.SimSubscriptionSwitcherView

public object BalanceTransferComposables {
    /**
     * Reads the localizer from the composition local and translates the key with no substitution
     * arguments.
     */
    internal val enterAmountText: @Composable () -> Unit = {
        val location = LocalLocalizer.current
        Text(
            location.translate("app.tele.enter_amount", emptyMap()),
        )
    }

    internal val bankAccountPicker: @Composable () -> Unit = {
        SimSubscriptionSwitcherView
            .Content()
    }

    /**
     * The RowScope receiver means these three labels can only be invoked where a RowScope is in
     * scope, such as a row-shaped slot.
     */
    internal val sendFromBankLabel: @Composable RowScope.() -> Unit = {
        Text(
            localizeComposable(
                "app.tele.send_from_bank",
            ),
        )
    }

    internal val sendFromWalletLabel: @Composable RowScope.() -> Unit = {
        Text(
            localizeComposable(
                "app.tele.send_from_wallet",
            ),
        )
    }

    internal val sendMoneyLabel: @Composable RowScope.() -> Unit = {
        Text(
            localizeComposable(
                "app.wallet.send_money.send_money",
            ),
        )
    }
}
