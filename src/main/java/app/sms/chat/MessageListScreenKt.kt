/*
 * Lays out the conversation screen as a scaffold. Its bottom bar shows search results while a
 * search is active, a notice when neither SMS nor MMS sending is supported, and the message
 * composer otherwise. The body stacks an optional animated attachment area, the message list fed
 * from the SMS store's observed messages, and the store-driven delete confirmation dialog.
 */
package app.sms.chat

import topbar.TopBarViewModel
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import attachment.AttachmentContent
import app.cache2.DateFormatter
import kotlinx.datetime.Clock
import localization.localizeComposable
import app.sms.messagelist.SmsMessageListViewModel
import app.sms.messagelist.SmsMessageListView
import androidx.compose.ui.draw.alpha
import org.koin.androidx.compose.get
import redux.observeState
import app.sms.compose.SmsMessageBottomBar
import app.sms.flow2.SmsMessageStore
import app.ui.util.StringUtil

@Composable
fun MessageListScreen(
    modifier: Modifier = Modifier,
    attachment: TopBarViewModel?,
    address: List<String>,
    messageListViewModel: SmsMessageListViewModel,
    searchState: SearchState?,
    smsSupported: Boolean,
    mmsSupported: Boolean
) {
    // Computed once and kept by remember; derivedStateOf reads no snapshot state here, so the "MMM
    // d" date stays fixed while this call stays in the composition.
    val date by remember { derivedStateOf { DateFormatter.format("MMM d", Clock.System.now().toEpochMilliseconds()) } }
    val store = get<SmsMessageStore>()
    // Observing the store makes the list below recompose when the store's messages change.
    val storeState = store.observeState()
    Scaffold(
        modifier = modifier.fillMaxSize().background(MaterialTheme.colors.background),
        bottomBar = {
            if (searchState != null) {
                // Search is checked first, so results still show when sending is unsupported.
                SearchResultsContent(searchState)
            } else if (!smsSupported && !mmsSupported) {
                Text(
                    text = localizeComposable("app.sms.sending_not_supported"),
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp).alpha(StringUtil.alpha()),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            } else {
                // The composer receives the fixed date string and the recipient addresses.
                SmsMessageBottomBar(mmsSupported, date, address)
            }
        },
        backgroundColor = MaterialTheme.colors.background,
    ) { _ ->
        Column {
            if (attachment != null) {
                // Animates when the kind of attachment changes
                AnimatedContent(targetState = attachment.javaClass) {
                    AttachmentContent(attachment)
                }
            }
            SmsMessageListView(messageListViewModel, storeState.value.messages, address)
            SmsStoreContent.Content(store)
        }
    }
}
