/*
 * Koin definition that resolves MainActivity from the current state held by AppStoreContext,
 * ignoring scope and parameters.
 */
package app.ephone.actions

import app.startup.ActivityState
import org.koin.core.parameter.ParametersHolder
import app.startup.AppStoreContext
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import org.koin.core.scope.Scope

object MainActivityProvider : (Scope, ParametersHolder) ->MainActivity {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainActivity {
        val activityState = AppStoreContext.currentState
        // Throws NullPointerException if resolved before the state holds a main activity.
        return activityState.mainActivity!!
    }
}
