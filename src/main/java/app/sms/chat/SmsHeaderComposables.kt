package app.sms.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Each lambda is built once and reused, so the same instance is passed on every call.
 */
object SmsHeaderComposables {
  val titleLambda: @Composable () -> Unit = { i1.j3_2.b(Icons.Filled.Close, null, null, 0L) }
  val subtitleLambda: @Composable (z0.c_2.() -> Unit) = {
    val modifier =
        androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.f_2.f(Modifier, 1f), 72f)
    Box(modifier = modifier, contentAlignment = a2.a_2.a_3.e) {
      // The loading indicator is the box's only child.
      app.ui.LoadingIndicator()
    }
  }
  val actionLambda:
      @Composable
      (z0.c_2.() -> Unit) =
      {
        androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.f_2.h(Modifier, 16f))
      }
}
