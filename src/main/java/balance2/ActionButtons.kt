/*
 * Holds shared composable lambdas used as button content: one close icon and four text labels.
 * Each label is looked up by a localization key when it is composed. The balance label uses
 * localizeComposable, and the other three use the localizer read from LocalLocalizer. The RowScope
 * receiver on the labels lets them be passed straight into a button's content slot.
 */
package balance2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import app.ui.localizeComposable

object ActionButtons {
    /**
     * Icon content for a close action.
     */
    val closeButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close"
        )
    }

    /**
     * Button content for ads balance actions.
     */
    val balanceButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = localizeComposable("app.ads.balance.button_label", null)
        )
    }

    /**
     * Button content for "get credit" action.
     */
    val getCreditButtonContent: @Composable RowScope.() -> Unit = {
        val localizer = LocalLocalizer.current
        Text(
            text = localizer.translate("app.tele.get_credit", emptyMap())
        )
    }

    /**
     * Button content for recharge action.
     */
    val rechargeButtonContent: @Composable RowScope.() -> Unit = {
        val localizer = LocalLocalizer.current
        Text(
            text = localizer.translate("app.tele.recharge", emptyMap())
        )
    }

    /**
     * Button content for buy package action.
     */
    val buyPackageButtonContent: @Composable RowScope.() -> Unit = {
        val localizer = LocalLocalizer.current
        Text(
            text = localizer.translate("app.tele.buy_package", emptyMap())
        )
    }
}
