/*
 * Lists what the airtime screen can show. It is not sealed, so a when over it needs an else
 * branch.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeStore

import app.ephone.features.services.airtime.domain.models.AirtimeUser

interface AirtimeViewState {

    object Initial : AirtimeViewState

    data class HomePage(val user: AirtimeUser) : AirtimeViewState

    class Failed(val failure: AirtimeFailure) : AirtimeViewState

    object Loading : AirtimeViewState
}
