/*
 * Converts an in-memory USSD session into database rows: one session record plus one record for
 * each interaction. The session's outcome becomes a small map serialized to JSON with the injected
 * Gson, holding isSuccess and, for failures, a reason code plus some case-specific detail fields.
 * Session timing comes from the earliest and latest timestamps, and each interaction row is linked
 * back through the session id.
 */
package ussd.mapping

import app.data.OneWayMapper
import app.ussd.Interaction
import app.ussd.RunUssdFailure
import app.ussd.SearchResult
import app.ussd.SilentModeFailure
import app.ussd.UssdSession
import app.ussd.persistence.InteractionType
import app.ussd.persistence.UssdInteractionDBModel
import app.ussd.persistence.UssdSessionDBModel
import app.ussd.persistence.UssdSessionWithRelationsDBModel
import com.google.gson.Gson
import java.util.UUID
import result.Result
import telephony.FailureReason

class SessionEventMapper(val gson: Gson) : OneWayMapper<UssdSession, UssdSessionWithRelationsDBModel> {
    override suspend fun map(from: UssdSession): UssdSessionWithRelationsDBModel {
        val id = from.id
        val graphId = from.graphId
        val goalId = from.goalId
        val graphVersion = from.graphVersion
        // Stored as null whenever getOrNull yields no value.
        val runMethod = from.runMethod.getOrNull()
        // Success maps to just isSuccess=true. For a failure, the error's type picks a reason map,
        // and isSuccess=false is then appended with the + operator, so every failure map carries
        // it. For example, a TimeoutFailure becomes {reason: USSD_RESPONSE_TIMEOUT, isSuccess:
        // false}, while a NoPathToGoal also records the id of the node it started from.
        val result = when (val r = from.result) {
            is Result.Success -> mapOf("isSuccess" to true)
            is Result.Failure ->
                when (val ussd = r.error) {
                    is SilentModeFailure.DismissedFailure -> mapOf("reason" to "ACCESSIBILITY_RATIONALE_DISMISSED")
                    is SilentModeFailure.SilentModeTimeoutFailure -> mapOf("reason" to "ACTIVATE_ACCESSIBILITY_TIMEOUT")
                    is RunUssdFailure.CallFailureOf -> when (ussd.value) {
                        // Each call-failure reason gets its own code; because this when is used as
                        // a value it must be exhaustive, so a new FailureReason case stops
                        // compilation here until it is mapped.
                        FailureReason.SimSelectionCancelled -> mapOf("reason" to "CALL_FAILURE_SIM_SELECTION_CANCELLED")
                        FailureReason.CouldNotFindPermission -> mapOf("reason" to "CALL_FAILURE_COULD_NOT_FIND_ACTIVITY_TO_ASK_PERMISSION")
                        FailureReason.PermissionDenied -> mapOf("reason" to "CALL_FAILURE_PERMISSION_DENIED")
                        FailureReason.PhoneNumberInvalid -> mapOf("reason" to "CALL_FAILURE_INVALID_USSD_NUMBER")
                        FailureReason.DefaultDialerRequired -> mapOf("reason" to "CALL_FAILURE_DEFAULT_DIALER_REQUIRED")
                    }
                    is RunUssdFailure.CancelledFailure -> mapOf("reason" to "CANCELLED")
                    is RunUssdFailure.ConnectionFailure -> mapOf("reason" to "CONNECTION_FAILURE")
                    is RunUssdFailure.TimeoutFailure -> mapOf("reason" to "USSD_RESPONSE_TIMEOUT")
                    is RunUssdFailure.UnsupportedConstraintFailure -> mapOf(
                        "reason" to "UNSUPPORTED_CONSTRAINT",
                        "silentModeSupportByGoal" to ussd.silentModeSupport.isSupportedByGoal,
                        "silentModeSupportByPlatform" to ussd.silentModeSupport.isSupportedByPlatform,
                        "pathCount" to ussd.index
                    )
                    is SearchResult.NoPathToGoal -> mapOf(
                        "reason" to "NO_PATH_TO_GOAL",
                        "fromNode" to ussd.node.id
                    )
                    is SearchResult.Routes -> mapOf("reason" to "MULTIPLE_PATH_TO_GOAL")
                    is SearchResult.UnknownResponse -> mapOf(
                        "reason" to "UNKNOWN_NODE",
                        "response" to ussd.text
                    )
                    is RunUssdFailure.ResponseFailure -> mapOf(
                        "reason" to "FAILURE_RESPONSE",
                        "response" to ussd.response,
                        "nodeTag" to ussd.nodeTag
                    )
                    is RunUssdFailure.SmsTimeoutFailure -> mapOf("reason" to "SMS_RESPONSE_TIMEOUT")
                } + ("isSuccess" to false)
        }

        // sessionDuration is the latest minus the earliest timestamp in the same units as those
        // values; for example, 1000 and 4500 give 3500.
        val session = UssdSessionDBModel(
            id = id,
            graphId = graphId,
            goalId = goalId,
            graphVersion = graphVersion,
            runMethod = runMethod,
            resultAsJson = gson.toJson(result),
            deviceId = from.deviceId,
            accountId = from.accountId,
            analyticsSessionId = from.analyticsSessionId,
            appVersion = from.appVersion,
            osVersion = from.osVersion,
            deviceModel = from.deviceModel,
            sessionStartTime = from.earliestTimestamp,
            sessionEndTime = from.latestTimestamp,
            sessionDuration = from.latestTimestamp - from.earliestTimestamp
        )
        // Each interaction gets a fresh random UUID, so mapping the same session twice produces
        // different interaction ids. Fields that do not belong to an interaction's type are null,
        // except responseType, which falls back to 0 for anything that is not a
        // ResponseInteraction.
        val interactions = from.interactions.map {
            UssdInteractionDBModel(
                UUID.randomUUID().toString(),
                from.id,
                when (it) {
                    is Interaction.UssdCall -> InteractionType.CALL
                    is Interaction.InputInteraction -> InteractionType.INPUT
                    is Interaction.ResponseInteraction -> InteractionType.RESPONSE
                    is Interaction.SmsResponseInteraction -> InteractionType.SMS_RESPONSE
                    is Interaction.RetryInteraction -> InteractionType.RETRY
                }, it.timestamp,
                (it as? Interaction.UssdCall)?.code,
                (it as? Interaction.ResponseInteraction)?.text,
                (it as? Interaction.ResponseInteraction)?.responseType ?: 0,
                (it as? Interaction.InputInteraction)?.maskedValue
            )
        }
        // Interactions are neither sorted nor filtered, so they keep the order of the session's
        // list.
        return UssdSessionWithRelationsDBModel(session, interactions)
    }
}
