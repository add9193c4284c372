/*
 * Koin factory function that builds the ActivityManagerStore from the scope's Context and a fixed
 * list of two activity classes, MainActivity and CallActivity. The ParametersHolder argument is
 * ignored.
 */
package app.ephone.actions

import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ephone.libs.activity_manager.ActivityManagerStore
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import com.jalvelio.ephone.modules.call.presentation.CallActivity

object ActivityManagerDefinition: Function2<Scope, ParametersHolder, ActivityManagerStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ActivityManagerStore {
        val eligibleActivities = listOf(
            MainActivity::class.java,
            CallActivity::class.java
        )
        return ActivityManagerStore(p1.get<Context>(), eligibleActivities)
    }
}
