/*
 * Callbacks fired by a single call row's merge and swap buttons.
 */
package app.call.profile

public interface ConferenceCallActions  {
public fun onMerge()
public fun onSwap()
}
