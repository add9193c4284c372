/*
 * Holds one composable lambda, built once, that renders BankSelectorView.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import selectorview.BankSelectorView

object ComposableSingletons {
  val contentLambda: @Composable () -> Unit =  {
    BankSelectorView()
  }
}
