/*
 * Keeps three prebuilt composable lambdas. The first is a close icon without a content
 * description. The other two are lazy-list item bodies: one centers a loading indicator in a
 * full-width 72 dp box, and the other adds a 16 dp vertical gap.
 */
package app.sms.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SmsHeaderComposables {
  val titleLambda: @Composable () -> Unit = { Icon(Icons.Filled.Close, null) }
  /**
   * The LazyItemScope receiver lets this lambda be passed directly as an item body in a lazy list.
   */
  val subtitleLambda: @Composable (LazyItemScope.() -> Unit) = {
    val modifier = Modifier.fillMaxWidth(1f).height(72.dp)
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
      app.ui.LoadingIndicator()
    }
  }
  val actionLambda:
      @Composable
      (LazyItemScope.() -> Unit) =
      {
        Spacer(Modifier.height(16.dp))
      }
}
