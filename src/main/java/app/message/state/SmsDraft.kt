/*
 * Unsent message content paired with a kotlinx-datetime instant.
 */
package app.message.state

import kotlinx.datetime.Instant

data class SmsDraft(
    val content: MessageContent,
    val date: Instant
)
