/*
 * Holds the fetch-phone-number state: boolean flags keyed by string in insertion order, whether a
 * result is showing, and an optional failure, which starts empty.
 */
package app.fetchphone.flow

import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumberFailure
import java.util.LinkedHashMap
import optional.Empty
import optional.Optional
import redux.State

data class FetchPhoneNumberState(
  val requestingMapped: MutableMap<String, Boolean> = LinkedHashMap<String, Boolean>(),
  val showingResult: Boolean = false,
  val error: Optional<FetchPhoneNumberFailure> = Empty,
) : State
