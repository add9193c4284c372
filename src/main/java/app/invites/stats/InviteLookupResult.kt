/*
 * Sealed result of an invite lookup: a missing account or a network error, each with a readable
 * description.
 */
package app.invites.stats

public sealed interface InviteLookupResult {

    public object AccountNotFound : InviteLookupResult

    public data class NetworkException(val reason: String) : InviteLookupResult

    public fun describe(): String = when (this) {
        AccountNotFound -> "AccountNotFound"
        is NetworkException -> "NetworkException - $reason"
    }
}
