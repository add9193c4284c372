package app.ephone.features.services.airtime.presentation.state.solsaTiaStore

/**
 * The airtime history store runs its effects in SolsaTiaLoadEffect, which loads the history.
 */
typealias SolsaTiaEventEffect = SolsaTiaLoadEffect
