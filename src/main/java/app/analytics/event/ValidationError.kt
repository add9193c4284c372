/*
 * Models validation failures; its one subclass, Unknown, carries a message.
 */
package app.analytics.event

sealed class ValidationError {
  data class Unknown(val message: String) : ValidationError()

  companion object {}

  override fun toString(): String {
    // The when is exhaustive over the sealed class, so each new subclass needs its own branch
    // here.
    return when (this) {
      is Unknown -> message
    }
  }
}
