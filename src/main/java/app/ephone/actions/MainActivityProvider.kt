package app.ephone.actions

import app.startup.ActivityState
import app.startup.AppStoreContext
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import org.koin.core.scope.Scope

object MainActivityProvider : (Scope, pa0.a_2) ->MainActivity {
    override fun invoke(scope: Scope, parameters: pa0.a_2): MainActivity {
        // Requires the current store state to be an ActivityState with a non-null activity, or
        // this throws.
        val activityState = AppStoreContext.context.state as ActivityState
        return activityState.activity!!
    }
}
