/*
 * Passes top, bottom, horizontal and label unchanged, in that order, to
 * BalanceScreen.BalanceBreakdown.
 */
package balance2

import androidx.compose.runtime.Composable

@Composable
fun PaddedTextContent(top: Float, bottom: Float, horizontal: Float, label: String)
 = BalanceScreen.BalanceBreakdown(
    top,
    bottom,
    horizontal,
    label
)
