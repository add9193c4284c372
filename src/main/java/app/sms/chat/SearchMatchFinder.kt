/*
 * Computes the highlight ranges for one message bubble, given the message and its list index, from
 * the current message state. While search holds no value, the focused message can get a highlight
 * on the first case-insensitive literal occurrence of the initial-focus query; once search is
 * loaded, only the row whose index equals the current match's item index is highlighted. Each
 * result holds at most one half-transparent yellow range.
 */
package app.sms.chat

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import app.message.state.SmsMessage2
import app.message.state.MessageContent
import app.sms.flow2.SmsMessageState
import app.sms.flow2.SmsMessageSearchState
import app.sms.messagelist.TextHighlight
import optional.Empty
import optional.Loaded
import java.util.Locale

class SearchMatchFinder(private val selectionState: State<SmsMessageState>) :
    (SmsMessage2, Int) -> List<TextHighlight> {

    override fun invoke(p1: SmsMessage2, p2: Int): List<TextHighlight> {
        val searchState = selectionState.value.searchState

        return when (searchState) {
            is Empty -> {
                var highlights: List<TextHighlight> = emptyList()
                val initialFocus = selectionState.value.initialFocus
                // Without an initial-focus query the result stays an empty list.
                val query = initialFocus?.query
                if (query != null) {
                    val state = selectionState.value
                    val focus = state.initialFocus
                    val targetMessage = if (focus != null) {
                        state.messages.firstOrNull {
                            it.id == focus.messageId
                        }
                    } else null

                    // Only the message whose id equals the focused message id is highlighted;
                    // every other row gets an empty list.
                    if (targetMessage != null && p1.id == targetMessage.id) {
                        val it1 = targetMessage.content

                        // Non-text content throws here, so this path requires the focused message
                        // to be text.
                        val message =
                            if (it1 is MessageContent.TextContent) it1.text else throw NoWhenBranchMatchedException()

                        // Both sides are lowercased with Locale.ROOT and the query is matched
                        // literally, so regex characters need no escaping; query "Hi" in "oh hi"
                        // matches range 3..4.
                        val match = Regex(query.lowercase(Locale.ROOT), RegexOption.LITERAL)
                            .find(message.lowercase(Locale.ROOT))
                        highlights = listOfNotNull(
                            match?.let {
                                TextHighlight(
                                    range = TextRange(it.range.first, it.range.last + 1),
                                    color = Color.Yellow.copy(alpha = 0.5f)
                                )
                            }
                        )
                    }
                }
                highlights
            }

            is Loaded -> {
                var highlights: List<TextHighlight> = emptyList()
                val searchResult = (searchState.value as SmsMessageSearchState).searchResult.value
                if (searchResult != null) {
                    // The emptiness check guards the index lookup; the highlight applies only when
                    // the current match lies at this row's index p2.
                    val isCurrentSearchResult =
                        searchResult.matches.isNotEmpty() && searchResult.matches[searchResult.currentIndex].itemIndex == p2
                    val resolved = if (isCurrentSearchResult) searchResult else null

                    if (resolved != null) {
                        // matchEndsAt is treated as inclusive, so one is added below to form the
                        // exclusive TextRange end.
                        val match = resolved.matches[resolved.currentIndex]
                        highlights = listOf(
                            TextHighlight(
                                range = TextRange(match.matchStartsAt, match.matchEndsAt + 1),
                                color = Color.Yellow.copy(alpha = 0.5f)
                            )
                        )
                    }
                }
                highlights
            }
        }
    }
}
