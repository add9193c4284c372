/*
 * Koin definition lambda that returns an explicit Intent for MainActivityDefaultIcon, built on
 * AppStoreContext.context, which must already be set.
 */
package app.ephone.actions

import android.content.Intent
import app.startup.AppStoreContext
import com.jalvelio.ephone.modules._main.presentation.MainActivityDefaultIcon
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainLauncherIntentFactory : (Scope, ParametersHolder) -> Intent {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Intent {
        return Intent(AppStoreContext.context, MainActivityDefaultIcon::class.java)
    }
}
