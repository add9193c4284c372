package app.ephone.features.services.airtime.presentation.state.solsaTiaStore

/**
 * The airtime history store runs its effects in AirtimeHistoryLoadEffect, which loads the history.
 */
typealias AirtimeHistoryEventEffect = AirtimeHistoryLoadEffect
