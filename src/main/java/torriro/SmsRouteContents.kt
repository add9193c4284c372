/*
 * Holds the composable bodies for three SMS routes: chat, forward-target selection and category
 * thread editing. The state providers wrap each body in a ComposableRoute. Each body turns an
 * Optional route param into the arguments of its page.
 */
package torriro

import androidx.compose.runtime.Composable
import app.ephone.navigation.routes.EditSmsCategoryThreadListPageRouteParam
import app.ephone.navigation.routes.SmsChatPageRouteParam
import app.ephone.navigation.routes.SmsSelectConversationPageRouteParam
import optional.Empty
import optional.Loaded
import optional.Optional
import evletix.AddThreadsPage
import app.sms.chat.SmsChatPage
import smsforward.ForwardPageHost
import app.sms.flow2.InitialFocus

internal object SmsRouteContents {
    /**
     * Empty gives a param with all three fields null. An initial focus is built only when a focus
     * message id exists, paired with the possibly null query. For example, id 5 with query "hi"
     * gives InitialFocus(5, "hi").
     */
    val smsChatContent: @Composable (Optional<SmsChatPageRouteParam>) -> Unit =
        { paramOpt ->
            val p = when (paramOpt) {
                is Empty -> SmsChatPageRouteParam(null, null, null)
                is Loaded -> paramOpt.value
            }
            SmsChatPage.Stateful(
                threadId = p.threadId,
                initialFocus = p.initialFocusMessageId?.let { InitialFocus(it, p.initialFocusQuery) },
                composedText = p.preFilledText,
            )
        }

    /**
     * A null from getOrNull or a null forwardingText both fall back to an empty forwarding
     * message.
     */
    internal val selectConversationContent: @Composable (Optional<SmsSelectConversationPageRouteParam>) -> Unit =
        { paramOpt ->
            val smsMessage = paramOpt.getOrNull()?.forwardingText ?: ""
            ForwardPageHost.content(forwardingMessage = smsMessage)
        }

    /**
     * The !! makes a Loaded param a precondition; a null from getOrNull throws
     * NullPointerException before the page is composed.
     */
    internal val smsCategoryThreadListContent: @Composable (Optional<EditSmsCategoryThreadListPageRouteParam>) -> Unit =
        { paramOpt ->
            val category = paramOpt.getOrNull()!!.smsCategoryId
            AddThreadsPage.Content(receivedCategoryId = category)
        }
}
