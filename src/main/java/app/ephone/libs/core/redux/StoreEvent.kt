package app.ephone.libs.core.redux

// The store library's event type under the name the USSD manager's page helpers import.
typealias StoreEvent = redux.Event
