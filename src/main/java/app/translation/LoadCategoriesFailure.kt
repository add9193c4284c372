package app.translation

/**
 * Why the SMS categories could not be loaded. Sealed with no cases here, like SmsBase; the
 * LoadCategoriesEvents.Failed event carries it.
 */
sealed class LoadCategoriesFailure {
}
