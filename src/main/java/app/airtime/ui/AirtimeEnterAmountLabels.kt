/*
 * Holds one composable lambda that shows the localized enter-amount prompt as text; its zero
 * padding adds no spacing.
 */
package app.airtime.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.localizeComposable

object AirtimeEnterAmountLabels {
  val enterAmountLabel = @Composable {
    Text(text = localizeComposable("app.airtime.enter_amount"), modifier = Modifier.padding(0.dp))
  }
}
