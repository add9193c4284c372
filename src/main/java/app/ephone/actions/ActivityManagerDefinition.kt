package app.ephone.actions

import android.content.Context
import app.ephone.libs.activity_manager.ActivityManagerStore
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import com.jalvelio.ephone.modules.call.presentation.CallActivity

object ActivityManagerDefinition: Function2<sa0.h_2, pa0.a_2, ActivityManagerStore> {
    override fun invoke(p1: sa0.h_2, p2: pa0.a_2): ActivityManagerStore {
        // Only these two activity classes are passed to ActivityManagerStore as eligible; any
        // other activity is not in this list.
        val eligibleActivities = listOf(
            MainActivity::class.java,
            CallActivity::class.java
        )
        return ActivityManagerStore(p1.a(null, Context::class, null) as Context, eligibleActivities)
    }
}
