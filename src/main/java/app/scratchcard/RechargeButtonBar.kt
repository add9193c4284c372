/*
 * A text button that runs the given callback on click, showing the shared recharge label.
 */
package app.scratchcard

import androidx.compose.runtime.Composable
import androidx.compose.material.TextButton

@Composable
fun RechargeButtonBar(onRecharge: () -> Unit) {
  TextButton(onClick = onRecharge, content = RechargeButtonContent.buttonContent)
}
