package evletix

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ephone.navigation.state.NavigationStore
import app.ui.localizedString
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import org.koin.androidx.compose.get
import redux.observeState
import smsthreads.ThreadRow

/**
 * The category's thread editor (/sms/categories/editThreads): every conversation (archived ones too), those of the
 * category marked; a tap adds or removes one, Done saves the category's threads, back leaves them as they were. The
 * page closes once the store has closed the editor (saved or cancelled).
 */
object AddThreadsPage {
    @Composable
    fun Content(receivedCategoryId: String) {
        val smsStore = get<SmsStore>()
        val state by smsStore.observeState()
        val editor = state.categoriesState.threadsListEditorState.orNull()
        val opened = remember { mutableStateOf(false) }

        LaunchedEffect(receivedCategoryId) {
            smsStore.dispatch(SmsEvents.CategoryEvents.ThreadListEditorEvents.Opened(receivedCategoryId))
        }
        LaunchedEffect(editor == null) {
            if (editor != null) opened.value = true
            else if (opened.value) NavigationStore.popCurrent()
        }
        val cancel = { smsStore.dispatch(SmsEvents.CategoryEvents.ThreadListEditorEvents.Cancelled) }
        BackHandler(onBack = cancel)

        Column(modifier = Modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text(localizedString("app.sms.select_conversation_to_add")) },
                navigationIcon = {
                    IconButton(onClick = cancel) { Icon(Icons.Default.ArrowBack, contentDescription = null) }
                },
                actions = {
                    TextButton(
                        enabled = editor != null && !editor.isUpdating,
                        onClick = { smsStore.dispatch(SmsEvents.CategoryEvents.ThreadListEditorEvents.UpdateRequested) },
                    ) { Text(localizedString("app.sms.next")) }
                },
            )
            if (editor == null) return@Column
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(state.threadsState.threads.sortedByDescending { it.lastMessageAt }, key = { it.id }) { thread ->
                    val selected = thread.id in editor.selectedThreads
                    ThreadRow(thread = thread, selected = selected, onClick = {
                        smsStore.dispatch(
                            if (selected) SmsEvents.CategoryEvents.ThreadListEditorEvents.Deselected(thread.id)
                            else SmsEvents.CategoryEvents.ThreadListEditorEvents.Selected(thread.id)
                        )
                    })
                }
            }
        }
    }
}
