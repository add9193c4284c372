/*
 * Defines a padded label for the send-money chip, drawn inside a ButtonScope, and an
 * invalid-amount error text drawn inside an OffsetStateProvider. Both read their strings through
 * localizeComposable.
 */
package app.banking.addcontact

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.sp
import app.ui.animation.OffsetStateProvider
import app.ui.compose.LocalThemeColors
import androidx.compose.material.Text
import app.ui.localizeComposable
import app.ui.util.StringUtil
import layout.ButtonScope

internal val sendMoneyChipLabel: @Composable ButtonScope.() -> Unit = { Text(localizeComposable("app.banking.send_money.fetch_name"), modifier = Modifier.padding(8.dp)) }

/**
 * Public, unlike the other lambdas here. Color comes from LocalThemeColors and opacity from
 * StringUtil.alpha(), both read again on each recomposition.
 */
val animatedError: @Composable OffsetStateProvider.() -> Unit = {
    val error = localizeComposable("app.common.error.amount_not_valid")
    val textSize = 14.sp
    val textColor = LocalThemeColors.current.textColor
    Text(error, modifier = Modifier.alpha(StringUtil.alpha()), color = textColor, fontSize = textSize)
}
