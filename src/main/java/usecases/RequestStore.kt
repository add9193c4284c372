package usecases

/**
 * Built lazily by CallMeBackEffects, which never reads it; no file in the tree calls a member of it,
 * so it has none. The requests themselves are recorded through CallMeBackEffects.saveRequest.
 */
class RequestStore
