package app.call.profile

/**
 * Events for refreshing and changing the set of calls in a conference.
 */
public interface ConferenceCallListener  {
public fun onRefresh()
public fun onMerge()
public fun onCallRemoved(callId: String)
public fun onSwap()
public fun onCallAdded(callId: String)
}
