/*
 * Builds a redux Store over WalletState and WalletEvents. The store starts from a default
 * WalletState, reduces events with WalletReducer and runs the supplied WalletEventHandler as its
 * middleware.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEventHandler
import app.ephone.wallet.core.state.WalletEvents
import app.ephone.wallet.core.state.WalletReducer
import app.ephone.wallet.core.state.WalletState
import app.wallet.result.WalletPreferences
import redux.Store

class WalletSettingsStore(
    effects: WalletEventHandler,
    private val settingService: WalletPreferences
) : Store<WalletState, WalletEvents>(
    initialState = WalletState(),
    reducer = WalletReducer,
    middleware = effects,
)
