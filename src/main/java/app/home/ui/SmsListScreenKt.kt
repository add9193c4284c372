/*
 * Renders the SMS thread list from the given store, adding no state or layout of its own.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import smsthreads.SmsThreadList

@Composable
fun SmsListScreen(
    smsStore: SmsStore,
) {
    SmsThreadList(smsStore)
}
