package smsforward

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.ephone.navigation.routes.SmsChatPageRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ui.localizedString
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import navigation.NavDestination
import org.koin.androidx.compose.get
import redux.observeState
import routes.SmsChatPageRoute
import smsthreads.ThreadRow
import smsthreads.visibleThreads

/**
 * The page the chat's Forward opens (/selectConversation): the conversations of the thread list; the one picked
 * opens its chat with the forwarded text already in the composer.
 */
object ForwardPageHost {
    @Composable
    fun content(forwardingMessage: String) {
        val smsStore = get<SmsStore>()
        val state by smsStore.observeState()
        BackHandler { NavigationStore.popCurrent() }
        Column(modifier = Modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text(localizedString("app.sms.select_conversations")) },
                navigationIcon = {
                    IconButton(onClick = { NavigationStore.popCurrent() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
            )
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(visibleThreads(state), key = { it.id }) { thread ->
                    ThreadRow(thread = thread, selected = false, onClick = {
                        NavigationStore.push(
                            NavDestination.RouteDestination(
                                SmsChatPageRoute.route,
                                SmsChatPageRouteParam(thread.id, preFilledText = forwardingMessage),
                            )
                        )
                    })
                }
            }
        }
    }
}
