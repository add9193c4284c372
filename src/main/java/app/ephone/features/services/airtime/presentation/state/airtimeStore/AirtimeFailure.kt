/*
 * Sealed airtime failure type, each case giving a text summary through describe(), with
 * OtherFailure prefixing its message.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeStore

sealed interface AirtimeFailure {
    fun describe(): String

    class OtherFailure(
        val message: String,
    ) : AirtimeFailure {
        override fun describe(): String = "Other: $message"
    }
}
