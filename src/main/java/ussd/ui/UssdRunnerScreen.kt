/*
 * Entry composable that fetches a UssdRunnerStore from the global Koin container and passes it to
 * UssdRunnerContent.
 */
package ussd.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ephone.core.state.ussdRunner.UssdRunnerStore
import org.koin.core.context.GlobalContext
import runner.UssdRunnerContent

@Composable
fun UssdRunnerScreen() {
  // remember keeps the first resolved store across recompositions, so Koin is queried only when
  // this enters composition.
  val store: UssdRunnerStore = remember { GlobalContext.get().get() }
  UssdRunnerContent(store)
}
