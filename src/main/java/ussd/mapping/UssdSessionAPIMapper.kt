/*
 * Builds the API view of a stored session with its interactions. Session fields are copied across,
 * each interaction row maps to one API interaction, and the stored result JSON is parsed into a
 * Gson JsonObject. Enum-like fields are exposed by name, so runMethod and the response type become
 * strings, or null when absent.
 */
package ussd.mapping

import app.data.OneWayMapper
import app.ephone.ussd.infrastructure.models.api.UssdInteractionAPIModel
import app.ephone.ussd.infrastructure.models.api.UssdSessionAPIModel
import app.ussd.persistence.UssdSessionWithRelationsDBModel
import app.ussd.Interaction
import com.google.gson.Gson
import com.google.gson.JsonObject

class UssdSessionAPIMapper(
    val gson: Gson,
) : OneWayMapper<UssdSessionWithRelationsDBModel, UssdSessionAPIModel> {
    override suspend fun mapList(input: List<UssdSessionWithRelationsDBModel>) = mapListParallel(input)

    override suspend fun map(input: UssdSessionWithRelationsDBModel): UssdSessionAPIModel {
        val session = input.session
        // runMethod?.name leaves the field null when the session has no run method.
        return UssdSessionAPIModel(
            id = session.id,
            graphId = session.graphId,
            graphVersion = session.graphVersion,
            goalId = session.goalId,
            runMethod = session.runMethod?.name,
            interactions = input.interactions.map { interaction ->
                UssdInteractionAPIModel(
                    type = interaction.type,
                    time = interaction.time,
                    calledCode = interaction.calledCode,
                    responseText = interaction.responseText,
                    responseType = interaction.responseType.takeIf { it != 0 }?.let {
                        // A response type of 0 means none and yields null. Any other code is
                        // resolved through ResponseType.of and emitted as its name.
                        Interaction.ResponseType.of(it).name
                    },
                    inputValue = interaction.inputValue,
                )
            },
            result = session.resultAsJson.let {
                // Gson returns null for a null string and throws JsonSyntaxException for malformed
                // text or for JSON that is not an object, which fails the whole session mapping.
                gson.fromJson(it, JsonObject::class.java)
            },
            deviceId = session.deviceId,
            accountId = session.accountId,
            analyticsSessionId = session.analyticsSessionId,
            appVersion = session.appVersion,
            osVersion = session.osVersion,
            deviceModel = session.deviceModel,
            sessionStartTime = session.sessionStartTime,
            sessionEndTime = session.sessionEndTime,
            sessionDuration = session.sessionDuration,
        )
    }
}
