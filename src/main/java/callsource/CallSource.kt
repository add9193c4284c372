package callsource

/**
 * What callModule binds CallPreferencesStore as. No file in the tree asks Koin for a CallSource or
 * calls anything on it, so it declares no members.
 */
interface CallSource
