package auth

/**
 * Uber's OAuth scopes, named exactly as the token's space-separated scope string gives them.
 */
enum class UberScope {
    profile,
    history,
    history_lite,
    places,
    request,
    request_receipt,
    all_trips,
}
