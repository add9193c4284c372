package app.rensanor.ui

import androidx.compose.runtime.Composable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PhoneSelectorComposableFactory : (Scope, ParametersHolder) -> @Composable ((String) -> Unit) -> Unit {
    // The phone selector: a contact's phone or a call log's number ("" when cancelled).
    override fun invoke(bean: Scope, parameters: ParametersHolder) =
        ComposableSingletons.phoneNumberSelectorContent
}
