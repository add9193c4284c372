package app.call

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.callui.callStatusContent
import app.ephone.libs.activity_manager.ActivityManagerEvents
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.redux.flow.collectAsState
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState
import org.koin.androidx.compose.get

/**
 * The home page's bar under the pages while a call goes on: who the primary call is with and its status line
 * (the time since it went active). Tapping it reopens the call screen, as the banner above the pages does.
 */
@Composable
fun OngoingCallBar() {
    val callState by CallStore2.instance.collectAsState()
    val inCall = callState as? CallStoreState.InCall ?: return
    val call = inCall.primaryCall
    val activityManager = get<ActivityManagerStore>()
    Surface(
        color = MaterialTheme.colors.primary,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { activityManager.dispatch(ActivityManagerEvents.CreateRequested("CallActivity", null)) }
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(call.profile.getDisplayName())
            callStatusContent(call.status)
        }
    }
}
