/*
 * The ways AdStore.loadAndShowAd can end, one object per outcome.
 */
package app.ephone.ads.state

sealed interface AdOutcome {
    object Navigated : AdOutcome

    object LoadFailed : AdOutcome

    object Shown : AdOutcome

    object ShowFailed : AdOutcome
}
