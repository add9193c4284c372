/*
 * Runs block on the state when it is Opened and returns the result; any other state throws
 * IllegalStateException.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeStore

fun AirtimePageState.withLoadedState(
    block: (AirtimePageState.Opened) -> AirtimePageState
): AirtimePageState {
    if (this !is AirtimePageState.Opened) throw IllegalStateException(
        "Expected ${AirtimePageState.Opened::class.simpleName} but found ${AirtimePageState::class.simpleName}"
    )
    return block(this)
}
