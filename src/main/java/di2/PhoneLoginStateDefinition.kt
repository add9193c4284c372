/*
 * Provides the AccountSettingsController for Koin as a PhoneLoginEventDispatcher. It builds the
 * dispatcher from the Android Context and the PhoneLoginStore in the scope and ignores the
 * parameters holder.
 */
package di2

import android.content.Context
import app.ephone.feature.account.state.phoneLogin.PhoneLoginStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import account.controllers.AccountSettingsController
import account.controllers.PhoneLoginEventDispatcher

@Suppress("UNCHECKED_CAST")
object PhoneLoginStateDefinition : (Scope, ParametersHolder) -> AccountSettingsController {
    override fun invoke(scope: Scope, instance: ParametersHolder): AccountSettingsController {
        val context: Context = scope.get()
        val store: PhoneLoginStore = scope.get()
        return PhoneLoginEventDispatcher(
            context = context,
            phoneLoginStore = store,
        )
    }
}
