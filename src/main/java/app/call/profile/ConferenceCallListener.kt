/*
 * Conference call callbacks; ending and splitting act on one child call by its callId.
 */
package app.call.profile

public interface ConferenceCallListener  {
public fun onToggleConferenceExpanded()
public fun onMerge()
public fun onEndCallFromConference(callId: String)
public fun onSwap()
public fun onSplitCallFromConference(callId: String)
}
