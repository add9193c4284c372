/*
 * Payment form store: starts at empty amount input, reduces with RefillReducer, handler as
 * middleware.
 */
package mellanex

import redux.Store

class PaymentStore(handler: AirtimeEventHandler) :
    Store<PaymentFormState, AirtimeEvent>(
        initialState = PaymentFormState.AmountInput(),
        reducer = RefillReducer,
        middleware = handler,
    )
