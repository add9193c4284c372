package app.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.contacts.ContactPageStore
import app.home.HomeTab
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore

/**
 * One page of the home pager: the page index is the tab's ordinal (recent calls, contacts,
 * messages).
 */
@Composable
fun HomePagerPage(page: Int, contactStore: ContactPageStore, smsStore: SmsStore) {
    Box(modifier = Modifier.fillMaxSize()) {
        when (HomeTab.values()[page]) {
            HomeTab.RECENT -> {
                CallLogSection()
            }
            HomeTab.CONTACTS -> {
                ContactListScreen(contactStore)
            }
            HomeTab.MESSAGES -> {
                SmsListScreen(smsStore)
            }
        }
    }
}
