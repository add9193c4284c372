/*
 * Redux middleware that carries out the side effects of backup events through a BackupService. An
 * AttemptSync event calls clearBackup and, on failure, dispatches a BackupFailed event carrying
 * the same account, type and error. The BackupFailed branch here filters out disabled and network
 * errors and reports the rest. A ChangeBackupSetting event updates the service, then records the
 * new flag as an analytics user property chosen by source type. Other events are ignored, and
 * neither state nor nextState is read.
 */
package app.ephone.features.services.backup.state

import analytics2.AnalyticsSink
import app.analytics.event.ParamType
import app.backup.service.BackupService
import app.backup.events.BackupState
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.libs.analytics.core.domain.models.UserProperty
import errorreporting.ErrorReporter
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.context.GlobalContext
import result.Result
import app.permissions.SourceType
import redux.Middleware

class BackupEffects(private val service: BackupService) : Middleware<BackupState, BackupEvents> {

    override suspend fun onEvent(
        dispatch: (BackupEvents) -> Unit,
        event: BackupEvents,
        state: BackupState,
        nextState: BackupState
    ) {
        when (event) {
            is BackupEvents.AttemptSync -> {
                // Only a Failure result leads to further work; the success value is ignored.
                val result = service.clearBackup(event.account, event.backupType)
                when (result) {
                    is Result.Success<*> -> {
                        // if backup is successful, do nothing
                    }

                    is Result.Failure -> dispatch(
                        BackupEvents.BackupFailed(
                            event.account,
                            event.backupType,
                            result.error
                        )
                    )
                }
            }

            is BackupEvents.ChangeBackupSetting -> {
                // The setting is applied before analytics are touched. Any return value of
                // setBackup is discarded, so the user property is set regardless of that call's
                // outcome.
                service.setBackup(event.account, event.backupType, event.enable)
                // The sink is looked up from the global Koin context on each event rather than
                // passed in through the constructor.
                val analyticsSink = GlobalContext.get().get<AnalyticsSink>()
                // This when has no else branch, so a new SourceType value will not compile until
                // it gets a property here. For example, enabling SMS sets smsBackupEnabled to
                // true.
                val property = when (event.backupType) {
                    SourceType.CALL_LOG -> UserProperty(
                        "callLogBackupEnabled",
                        JsonPrimitive(event.enable),
                        ParamType.Boolean
                    )

                    SourceType.CONTACTS -> UserProperty(
                        "caldeRelEnabled",
                        JsonPrimitive(event.enable),
                        ParamType.Boolean
                    )

                    SourceType.SMS -> UserProperty(
                        "smsBackupEnabled",
                        JsonPrimitive(event.enable),
                        ParamType.Boolean
                    )
                }
                analyticsSink.setUserProperty(property)
            }

            is BackupEvents.BackupFailed -> {
                // Disabled backups and network failures are not reported
                when (event.backupException) {
                    is BackupException.BackupDisabled -> return
                    is BackupException.NetworkException -> return
                    else -> {
                        // Every other BackupException type reaches the reporter. For example,
                        // account 7 failing on SMS gives "accountId = 7| backupType = SMS|
                        // backupError = [msg,ClassName]".
                        ErrorReporter.get().report(
                            BackupExceptionReport(
                                "accountId = ${event.account.accountId}" +
                                        "| backupType = ${event.backupType.name}" +
                                        "| backupError = [${event.backupException.message},${event.backupException.javaClass.name}]"
                            )
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Wraps the formatted text so the reporter receives a throwable whose message is that text,
     * with no cause attached.
     */
    class BackupExceptionReport(override val message: String) : Exception(message)
}
