/*
 * Models each step of a USSD session log as a sealed set of timestamped events: the dialed code,
 * typed inputs, dialog or SMS responses and retries. Each defaults its timestamp to the wall clock
 * at construction, and toString renders it as a one-line log entry prefixed with an arrow.
 */
package app.ussd

sealed interface Interaction {
  val timestamp: Long

  data class UssdCall(
    val code: String,
    override val timestamp: Long = System.currentTimeMillis()
  ): Interaction {
    override fun toString(): String { return "->Made call to: $code" }
  }

  data class InputInteraction(
    val value: String,
    val masked: Boolean,
    override val timestamp: Long = System.currentTimeMillis()
  ): Interaction {
    /**
     * Every word character (letter, digit or underscore) becomes an asterisk when masked, so
     * "1234" logs as "****" while spaces and punctuation stay as typed.
     */
    val maskedValue: String get() = if (masked) value.replace("\\w".toRegex(), "*") else value
    override fun toString(): String { return "->Inserted Input: $maskedValue" }
  }

  /**
   * Groups the two kinds of event that carry received text: dialog responses and SMS responses.
   */
  sealed interface TextInteraction: Interaction {
    val text: String
  }

  /**
   * How the runner reads a response: 1 (an input dialog) is Reactive, the runner answers it with the next
   * input; 2 (a result dialog) is Direct, nothing can be answered. Any other value reads as Direct.
   */
  enum class ResponseType {
    Direct, Reactive;

    companion object {
      fun of(responseType: Int): ResponseType = if (responseType == 1) Reactive else Direct
    }
  }

  data class ResponseInteraction(
    override val text: String,
    val responseType: Int,
    val finalResponse: Boolean = false,
    override val timestamp: Long = System.currentTimeMillis()
  ): TextInteraction {
    /**
     * Newlines become tabs so a multi-line dialog stays on a single log line.
     */
    override fun toString(): String { return "->Received Response: ${text.replace("\n", "\t\t")}" }
  }

  data class RetryInteraction(
    val immediate: Boolean = true,
    override val timestamp: Long = System.currentTimeMillis()
  ): Interaction {
    override fun toString(): String { return "->Retrying..." }
  }

  data class SmsResponseInteraction(
    val address: String,
    override val text: String,
    override val timestamp: Long = System.currentTimeMillis()
  ): TextInteraction {
    override fun toString(): String { return "->Received Response: ${text.replace("\n", "\t\t")}" }
  }
}
