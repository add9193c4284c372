package app.redux.flow

/**
 * Why a list load failed; carried by EntityListEvents.LoadFailed into the list state.
 */
interface LoadFailure
