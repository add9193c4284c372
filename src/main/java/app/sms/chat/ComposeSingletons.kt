/*
 * Holds three composable lambdas that are created once. Two pass the filled expand-less and
 * expand-more icons into the same call with null, null and 0L, and the third passes the result of
 * another call.
 */
package app.sms.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable

object ComposeSingletons {
  val progressLambda: @Composable () -> Unit = { i1.j3_2.b(l1.a3_2.a(), null, null, 0L) }
  val emptyStateLambda: @Composable () -> Unit = { i1.j3_2.b(Icons.Filled.ExpandLess, null, null, 0L) }
  val listItemLambda: @Composable () -> Unit = { i1.j3_2.b(Icons.Filled.ExpandMore, null, null, 0L) }
}
