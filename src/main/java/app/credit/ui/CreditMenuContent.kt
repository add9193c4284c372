/*
 * Holds reusable composable lambdas for the credit menu: a back icon, two localized row labels and
 * a placeholder list item.
 */
package app.credit.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import localization.LocalLocalizer

object CreditMenuContent {
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }
    /**
     * The text is read from LocalLocalizer at composition with an empty argument map, so it
     * follows whichever localizer is current.
     */
    val checkDebtItem: @Composable RowScope.() -> Unit = {
        Text(
            text = LocalLocalizer.current.localize("app.tele.check_debt", emptyMap()),
        )
    }
    val checkEligibilityItem: @Composable RowScope.() -> Unit = {
        Text(
            text = LocalLocalizer.current.localize("app.tele.check_eligibility", emptyMap()),
        )
    }
    /**
     * The LazyItemScope receiver lets this lambda be passed directly as a lazy list item.
     */
    val placeholderItem: @Composable LazyItemScope.() -> Unit = {
        ComingSoonScreen()
    }
}
