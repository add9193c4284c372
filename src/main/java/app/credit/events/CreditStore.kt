/*
 * Holds the single store for credit state, which starts from an empty CreditStoreState and is
 * driven by the credit reducer and handler.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreHandler
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreReducer
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreState
import redux.Store

/**
 * Declared as an object, so the whole app shares this one store.
 */
object CreditStore : Store<CreditStoreState, CreditStoreEvents>(
  CreditStoreState(),
  CreditStoreReducer,
  CreditStoreHandler
)
