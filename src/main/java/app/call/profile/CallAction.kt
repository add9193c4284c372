package app.call.profile

/**
 * What the call list hands its rows: the merge/swap buttons of a held call and the conference's own actions.
 */
interface CallAction : ConferenceCallActions, ConferenceCallListener
