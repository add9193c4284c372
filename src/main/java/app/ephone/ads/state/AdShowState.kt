/*
 * Whether a loaded ad is unshown, shown, or failed with an AdError.
 */
package app.ephone.ads.state

import com.google.android.gms.ads.AdError

sealed interface AdShowState {
    object Idle : AdShowState

    object Shown : AdShowState

    data class Failed(
        val error: AdError,
    ) : AdShowState
}
