package app.sms.chat

import androidx.compose.runtime.Composable

/**
 * Each lambda is created once and shared, so it keeps a single identity.
 */
object PelviVioSingletons {
  val progressLambda: @Composable () -> Unit = { i1.j3_2.b(l1.a3_2.a(), null, null, 0L) }
  val emptyStateLambda: @Composable () -> Unit = { i1.j3_2.b(l1.u0_2.a(), null, null, 0L) }
  val listItemLambda: @Composable () -> Unit = { i1.j3_2.b(l1.v0_2.a(), null, null, 0L) }
}
