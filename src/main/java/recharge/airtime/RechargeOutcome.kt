/*
 * Models what a recharge produced. Response holds the USSD reply text and is compared and hashed
 * by that text alone, while IdleOutcome is the single no-result value.
 */
package recharge.airtime

sealed class RechargeOutcome {
  class Response(
    val text: String
  ) : RechargeOutcome() {

    override fun toString(): String {
      return "Response(text=$text)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is Response) {
        return false
      }

      if (text != other.text) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      val result: Int = text.hashCode()
      return result
    }
  }

  object IdleOutcome : RechargeOutcome()
}
