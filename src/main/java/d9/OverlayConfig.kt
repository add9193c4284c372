package d9

import app.ussd.RunUssdSuccess
import app.ussd.run.Running
import app.ussd.run.RunningState
import app.ussd.status.StatusMessageMapper
import com.jalvelio.ephone.R
import optional.Loaded
import optional.Optional

/**
 * What the USSD runner overlay shows for one run state: a title, an animation (a raw resource id),
 * a subtitle, and whether the session's interactions are listed.
 */
data class OverlayConfig(
    val title: String,
    val animation: Int,
    val subtitle: String,
    val showInteractions: Boolean,
) {
    /**
     * Only a title and a message: the running animation, with the interactions shown.
     */
    constructor(title: String, message: String) : this(title, R.raw.ussd_overlay_dance, message, true)

    companion object {
        /**
         * The mapper for every run state, with the running title and subtitle and the success
         * message given; the rest keep the mapper's defaults.
         */
        fun status(
            title: (Running) -> String,
            description: (Running) -> String,
            successMessage: (RunUssdSuccess) -> String,
        ): Optional<(RunningState) -> OverlayConfig> = Loaded(
            StatusMessageMapper(
                ussdTitle = title,
                ussdSubtitle = description,
                successSubtitle = successMessage,
            )
        )
    }
}
