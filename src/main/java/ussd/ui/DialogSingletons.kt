/*
 * Shared composable lambda that draws one icon from q0_2 with no content description.
 */
package ussd.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.icons2.q0_2

object DialogSingletons {
  val DialogContentLambda: @Composable () -> Unit = {
    Icon(imageVector = q0_2.a(), contentDescription = null)
  }
}
