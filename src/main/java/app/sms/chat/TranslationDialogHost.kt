/*
 * Shows a modal language picker while the observed message state has showAvailableLanguages set.
 */
package app.sms.chat

import androidx.compose.runtime.Composable
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import app.ui.common.ModalDialog
import localization.localizeComposable
import redux.observeState
import app.sms.flow2.SmsMessageStore

object TranslationDialogHost {
    @Composable
    fun TranslationDialogContent(store: SmsMessageStore) {
        // The observed state drives recomposition, so the dialog appears and disappears as the
        // store changes showAvailableLanguages.
        val state = store.observeState()
        if (state.value.showAvailableLanguages) {
            // Dismissing the dialog and pressing Cancel both dispatch
            // HideAvailableLanguageListRequested: the first inline, the second through
            // DismissLanguageListAction.
            ModalDialog(
                onDismiss = {
                    store.dispatch(SmsMessageEvents.TranslationEvents.HideAvailableLanguageListRequested)
                },
                content = {
                    MessageDialogs.showMessageListDialog(
                        title = localizeComposable("app.sms.translation.select_language", null),
                        messages = state.value.availableLanguages,
                        onConfirm = {
                            store.dispatch(
                                SmsMessageEvents.TranslationEvents.TranslateSelectedRequestedEvent(it.code)
                            )
                        },
                        onCancel = DismissLanguageListAction(store)
                    )
                }
            )
        }
    }
}
