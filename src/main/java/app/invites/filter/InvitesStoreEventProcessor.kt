package app.invites.filter

import app.ephone.invites.core.state.InvitesStoreHandler
import app.ephone.invites.core.state.InvitesStoreEvent
import app.ephone.invites.core.state.InvitesStoreReducer
import redux.Store

/**
 * Store for the invites feature, wiring the initial state, the reducer and the effect together.
 */
class InvitesStoreEventProcessor(
  invitesStoreEffect: InvitesStoreHandler,
) : Store<InvitesStoreState, InvitesStoreEvent>(
  InvitesStoreState(),
  InvitesStoreReducer,
  invitesStoreEffect
)
