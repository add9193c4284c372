package app.rensanor.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactIDSelectorComposableFactory :
    (Scope, ParametersHolder) -> @Composable (Modifier, (String) -> Unit) -> Unit {
    // Same selector as the contact selector, handing back the contact's id ("" when cancelled).
    override fun invoke(bean: Scope, parameters: ParametersHolder) =
        ComposableSingletons.contactSelectorModifiedContent
}
