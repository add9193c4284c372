/*
 * Holds two composable lambdas that draw nothing when invoked.
 */
package app.wallet.send

import androidx.compose.runtime.Composable

object PlaceholderContents {
    val placeholderContentOne = @Composable { }
    val placeholderContentTwo = @Composable { }
}
