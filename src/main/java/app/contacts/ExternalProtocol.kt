/*
 * Lists the four external messaging protocols as singletons. packageName looks up a template key
 * for each one on every access. fromName maps stored names back to protocols.
 */
package app.contacts

import app.ui.formatTemplate

sealed class ExternalProtocol {
    object TelegramProtocol : ExternalProtocol()
    object SignalProtocol : ExternalProtocol()
    object MeetProtocol : ExternalProtocol()
    object ImoProtocol : ExternalProtocol()

    val packageName: String
        get() = when (this) {
            TelegramProtocol -> formatTemplate("app.external.telegram", emptyList())
            SignalProtocol -> formatTemplate("app.external.signal", emptyList())
            MeetProtocol -> formatTemplate("app.external.meet", emptyList())
            ImoProtocol -> formatTemplate("app.external.imo", emptyList())
        }

    companion object {
        /**
         * Builds a new list on each access, in the order Telegram, Signal, Meet, Imo.
         */
        val all: List<ExternalProtocol>
            get() = arrayOf(TelegramProtocol, SignalProtocol, MeetProtocol, ImoProtocol).toList()

        /**
         * The match is exact and case-sensitive, so "telegram" or any unknown name returns null.
         */
        fun fromName(protocol: String): ExternalProtocol? =
            when (protocol) {
                "TELEGRAM" -> TelegramProtocol
                "SIGNAL" -> SignalProtocol
                "MEET" -> MeetProtocol
                "IMO" -> ImoProtocol
                else -> null
            }
    }
}
