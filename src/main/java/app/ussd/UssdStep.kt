/*
 * Models the step a USSD exchange is at: idle, running, a result or an input prompt. Each carries
 * content text, which toDisplayString prefixes with a fixed state label.
 */
package app.ussd

sealed interface UssdStep {
    fun isIdleOrRunning(): Boolean = this is None || this is Running

    val contentText: String

    val stateName: String
        get() = when (this) {
            is Input -> "INPUT"
            is None -> "NONE"
            is Result -> "RESULT"
            is Running -> "RUNNING"
        }

    fun toDisplayString(): String = "$stateName : $contentText"

    /**
     * None has empty text, so toDisplayString gives "NONE : ".
     */
    object None : UssdStep {
        override val contentText: String = ""
    }

    data class Running(override val contentText: String) : UssdStep

    data class Result(override val contentText: String) : UssdStep

    data class Input(
        val textFieldText: String?,
        override val contentText: String
    ) : UssdStep
}
