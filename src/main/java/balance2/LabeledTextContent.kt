/*
 * Passes weight, title and label unchanged, in that order, to BalanceScreen.PackageInfo.
 */
package balance2

import androidx.compose.runtime.Composable

@Composable
fun LabeledTextContent(weight: Float, title: String, label: String) = BalanceScreen.PackageInfo(
    weight,
    title,
    label
)
