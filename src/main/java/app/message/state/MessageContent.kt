/*
 * Message body model. Its text variant lazily runs phone, code, URL and email matchers over the
 * text and gathers their hits into links.
 */
package app.message.state

import bank.validation.CodeMatcher
import bank.validation.EmailMatcher
import bank.validation.MessageTextMatcher
import bank.validation.PhoneMatcher
import bank.validation.UrlMatcher

sealed class MessageContent() {
    data class TextContent(
        val text: String
    ) : MessageContent() {
        val segments: List<MessageTextMatcher> by lazy {
            listOf(
                PhoneMatcher(),
                CodeMatcher(), UrlMatcher(), EmailMatcher()
            )
        }


        val links: List<String> by lazy {

            // Results follow matcher order rather than position in the text, and nothing is
            // deduplicated. A phone number found after a URL still comes first, and a span
            // returned by two matchers appears twice.
            segments.flatMap {
                it.find(text)
            }
        }


    }

}
