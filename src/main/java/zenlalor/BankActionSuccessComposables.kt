/*
 * Shows the bank action success screen from its route parameter, or leaves the route when the
 * parameter is empty.
 */
package zenlalor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.actions.UssdSuccessScreen
import app.ephone.navigation.routes.BankActionSuccessPageRouteParam
import app.ephone.navigation.state.NavigationStore
import optional.Optional

val bankActionSuccessContent: @Composable ((Optional<BankActionSuccessPageRouteParam>) -> Unit) = @Composable { param ->
    param.value?.let {
        // With no value the elvis branch pops this route inside a LaunchedEffect keyed on Unit, so
        // the pop runs once, not on every recomposition.
        UssdSuccessScreen(
            ussdResponse = it.ussdResult,
            extracted = it.extracted
        )
    } ?: LaunchedEffect(Unit) { NavigationStore.popCurrent() }
}
