/*
 * Resolves the network operator id for a SIM by running guard checks first and stopping at the
 * first one that fails. Inside an either block, load chains a permission check that may go through
 * the first active activity, then a signal check, an airplane-mode check and the operator lookup.
 * Each failure becomes a TelecomError, and the resulting Either is folded into a Result.
 */
package telecom.domain

import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.permission.state.PermissionStore
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.computations.either
import permission2.Permission
import optional.Optional
import result.Result
import app.telecom.sim.SimSubscription
import telecom.TelecomNetworkSource
import app.telecom.error.TelecomError

class OperatorIdLoader(
    private val activityManagerStore: ActivityManagerStore,
    source: TelecomNetworkSource
) : OperatorIdSource {
    private val source: TelecomNetworkSource = source

    /**
     * Returns Right when the call and phone-state permissions are already held. Otherwise only a
     * forced check with an active activity gets a second chance through hasAllGranted.
     */
    private suspend fun checkPermission(forceCheck: Boolean): Either<TelecomError, Unit> {
        val hasPermission = PermissionStore.checkHasPermissions(
            permissions = arrayOf(
                Permission.CallPhone,
                Permission.ReadPhoneState,
            )
        )
        if (hasPermission) {
            return Either.Right(Unit)
        }
        if (!forceCheck) {
            return Either.Left(
                TelecomError.PermissionDenied
            )
        }
        // Without an active activity record the check cannot go on, so it fails as
        // PermissionDenied.
        val activity = activityManagerStore.getFirstActiveRecord()?.activity
        if (activity == null) {
            return Either.Left(
                TelecomError.PermissionDenied
            )
        }
        val hasAllGranted = PermissionStore.hasAllGranted(
            permissions = listOf(
                Permission.CallPhone,
                Permission.ReadPhoneState,
            ),
            requestCode = 96,
            by = activity::class
        )
        if (!hasAllGranted) {
            return Either.Left(
                TelecomError.PermissionDenied
            )
        }
        return Either.Right(Unit)
    }

    override suspend fun load(withSimSubscription: Optional<SimSubscription>): Result<TelecomError, String> {
        return either<TelecomError, String> {
            // load always forces the check, so missing permissions take the activity path rather
            // than failing at once.
            checkPermission(
                forceCheck = true
            ).bind()
            // Passes unless the source reports no signal on the SIM (an unknown signal passes)
            Option.fromNullable(source.checkSignalAvailable(withSimSubscription).orNull() ?: true)
                .flatMap { if (it) Some(Unit) else None }
                .toEither { TelecomError.SimDisabled }
                .bind()
            // Passes only when the source reports false
            Option.fromNullable(source.readAirplaneMode().orNull())
                .flatMap { if (it) None else Some(Unit) }
                .toEither { TelecomError.InAirplaneMode }
                .bind()
            // A null operator from the lookup maps to NetworkOperatorUnrecognized; otherwise its
            // string is the success value.
            Option.fromNullable(source.lookupNetworkOperator(withSimSubscription).orNull())
                .toEither { TelecomError.NetworkOperatorUnrecognized }
                .bind()
        }.fold({ Result.Failure(it) }, { Result.Success(it) })
    }
}
