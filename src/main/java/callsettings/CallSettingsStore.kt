package callsettings

import app.ephone.call.core.state.makeCallStore.MakeCallEvents
import makecall.MakeCallState
import redux.Middleware

/**
 * The effects of MakeCallStore: places each requested call and answers with Succeeded or Failed.
 */
interface CallSettingsStore : Middleware<MakeCallState, MakeCallEvents>
