/*
 * Shared RowScope composable lambdas that give button labels as plain Text. Each is held in an
 * object val, so every use passes the same instance.
 */
package ussd.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object OutlinedButtonSingletons {
  val CloseButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "Close")
  }
  val RetryButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "Retry")
  }
  /**
   * Three lambdas render the identical text Close, yet each remains a separate object.
   */
  val CloseDialogButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Close")
  }
  
  val CloseTextButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Close")
  }
  
  val CancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text("Cancel")
  }
}
