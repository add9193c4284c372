package app.rensanor.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.contacts.Contact
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactSelectorComposableFactory : (Scope, ParametersHolder) -> @Composable (Modifier, (Contact) -> Unit) -> Unit {
    // The selector hands back the picked contact; a call-log pick is refused with a toast.
    override fun invoke(bean: Scope, parameters: ParametersHolder) =
        ComposableSingletons.contactSelectorContent
}
