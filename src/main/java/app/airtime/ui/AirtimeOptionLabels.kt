/*
 * Supplies composable lambdas for the airtime option screen: a back arrow tinted with the theme's
 * onBackground colour, two localized recipient labels and three lambdas that draw nothing.
 */
package app.airtime.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable

object AirtimeOptionLabels {
  /**
   * The AutoMirrored arrow flips direction in right-to-left layouts.
   */
  val backButtonIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = MaterialTheme.colors.onBackground)
  }

  /**
   * Emits no UI, so passing it fills a slot while leaving it blank.
   */
  val emptySlotOne: @Composable () -> Unit = {
  }

  val forSelfLabel: @Composable () -> Unit = {
    Text(text = localizeComposable("app.wallet.airtime.for_self"))
  }

  val emptySlotTwo: @Composable () -> Unit = {
  }

  val forOthersLabel: @Composable () -> Unit = {
    Text(text = localizeComposable("app.wallet.airtime.for_others"))
  }

  val emptySlotThree: @Composable () -> Unit = {
  }
}
