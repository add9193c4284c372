package model

import app.ussd.Interaction

/**
 * One bubble of the USSD conversation that the runner screen shows; a response may be a placeholder
 * (loading) while its answer is awaited.
 */
sealed interface UssdInteraction {
    data class UssdCall(val code: String) : UssdInteraction

    data class InputInteraction(val value: String, val masked: Boolean) : UssdInteraction {
        fun maskedValue(): String = if (masked) value.replace("\\w".toRegex(), "*") else value
    }

    data class ResponseInteraction(val text: String, val responseType: Int, val loading: Boolean = false) : UssdInteraction

    data class SmsResponseInteraction(val text: String) : UssdInteraction

    object RetryInteraction : UssdInteraction

    companion object {
        fun from(interaction: Interaction): UssdInteraction = when (interaction) {
            is Interaction.UssdCall -> UssdCall(interaction.code)
            is Interaction.InputInteraction -> InputInteraction(interaction.value, interaction.masked)
            is Interaction.ResponseInteraction -> ResponseInteraction(interaction.text, interaction.responseType)
            is Interaction.SmsResponseInteraction -> SmsResponseInteraction(interaction.text)
            is Interaction.RetryInteraction -> RetryInteraction
        }
    }
}
