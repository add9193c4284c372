/*
 * Adds a shorthand on OverlayConfig's companion that builds a loaded StatusMessageMapper, where
 * only the running, success and error titles and subtitles can be set.
 */
package app.ussd.status

import app.ussd.RunUssdFailure
import app.ussd.RunUssdSuccess
import app.ussd.run.Running
import app.ussd.run.RunningState
import d9.OverlayConfig
import optional.Loaded

/**
 * Any lambda left null falls back to the mapper's default text. Cancel, SMS-wait and retry texts,
 * every icon and the indicator flag are not passed, so they always use the mapper's defaults.
 */
inline fun OverlayConfig.Companion.createStatusState(
    noinline onRunningUssd: ((Running) -> String)?=null,
    noinline onSuccess: ((RunUssdSuccess) -> String)?=null,
    noinline onError: ((RunUssdFailure) -> String)?=null,
    noinline onRunningUssdSubtitle: ((Running) -> String)?=null,
    noinline onSuccessSubtitle: ((RunUssdSuccess) -> String)?=null,
    noinline onErrorSubtitle: ((RunUssdFailure) -> String)?=null
): Loaded<(RunningState) -> OverlayConfig> = Loaded(
    StatusMessageMapper(
        errorTitle = onError,
        successTitle = onSuccess,
        ussdTitle = onRunningUssd,
        errorSubtitle = onErrorSubtitle,
        successSubtitle = onSuccessSubtitle,
        ussdSubtitle = onRunningUssdSubtitle
    )
)
