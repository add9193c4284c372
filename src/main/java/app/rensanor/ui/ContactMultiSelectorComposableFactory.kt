package app.rensanor.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactMultiSelectorComposableFactory : (Scope, ParametersHolder) -> @Composable (Modifier, (Set<Pair<String, String>>) -> Unit) -> Unit {
    // The selector in multi-select mode, handing back (name, phone) pairs when finished.
    override fun invoke(bean: Scope, parameters: ParametersHolder) =
        ComposableSingletons.multiContactSelectorContent
}
