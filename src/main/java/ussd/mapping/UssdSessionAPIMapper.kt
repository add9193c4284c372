package ussd.mapping

import app.data.OneWayMapper
import app.ephone.ussd.infrastructure.models.api.UssdInteractionAPIModel
import app.ephone.ussd.infrastructure.models.api.UssdSessionAPIModel
import app.ussd.persistence.UssdSessionWithRelationsDBModel
import iy.i_2
import iy.n_2
import util.CoroutineScopes

class UssdSessionAPIMapper(
    val gson: i_2,
) : OneWayMapper<UssdSessionWithRelationsDBModel, UssdSessionAPIModel> {
    override suspend fun mapList(input: List<UssdSessionWithRelationsDBModel>) = mapListParallel(input)

    override suspend fun map(input: UssdSessionWithRelationsDBModel): UssdSessionAPIModel {
        val session = input.session
        // code carries the graph id and runTo carries the goal id.
        return UssdSessionAPIModel(
            id = session.id,
            code = session.graphId,
            graphVersion = session.graphVersion,
            runTo = session.goalId,
            runMethod = session.runMethod?.name,
            interactions = input.interactions.map { interaction ->
                UssdInteractionAPIModel(
                    type = interaction.type,
                    processTime = interaction.time,
                    calledCode = interaction.calledCode,
                    responseText = interaction.responseText,
                    responseType = interaction.responseType.takeIf { it != 0 }?.let {
                        // Reached only for nonzero response types. A value of 0 leaves
                        // responseType null.
                        CoroutineScopes.responseTypeName(it)
                    },
                    inputValue = interaction.inputValue,
                )
            },
            resultInfo = session.resultAsJson.let {
                // resultAsJson is deserialized into n_2 through the injected gson instance on
                // every map call.
                gson.b(n_2::class.java, it)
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
