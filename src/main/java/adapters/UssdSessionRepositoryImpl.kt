/*
 * Moves USSD sessions between a local store and a remote API. cache stamps incoming sessions with
 * device, account, app and analytics-session details, maps them and inserts them locally.
 * pushToAPI reads the stored sessions, maps and sends them, and deletes only those the API reports
 * as saved. sessionsCountAsFlow exposes the size of each session list the local store emits.
 */
package adapters

import app.ephone.ussd.infrastructure.datasources.api.UssdSessionAPIDatasource
import app.ussd.data.UssdSessionDatasource
import errors.RequestError
import result.Result
import analytics2.IdentityProvider
import analytics2.SessionIdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ussd.mapping.SessionEventMapper
import ussd.mapping.UssdSessionAPIMapper
import app.ussd.UssdSession
import d9.UssdSessionRepository
import analytics.UserPropertySource

class UssdSessionRepositoryImpl(
    private val ussdSessionAPIDatasource: UssdSessionAPIDatasource,
    private val ussdSessionDBDataSource: UssdSessionDatasource,
    private val ussdSessionDomainDBMapper: SessionEventMapper,
    private val ussdSessionDBAPIMapper: UssdSessionAPIMapper,
    private val identityProvider: IdentityProvider,
    private val contextProviderPort: UserPropertySource,
    private val sessionManager: SessionIdProvider
) : UssdSessionRepository {

    override suspend fun pushToAPI(): Result<Any, Unit> = withContext(Dispatchers.IO)
    {
        val sessions = ussdSessionDBDataSource.get()
        // With nothing stored it succeeds without calling the API.
        if (sessions.isEmpty()) return@withContext Result.Success(Unit)

        // Mapping runs outside the try block, so an exception here propagates to the caller
        // instead of becoming a Failure.
        val apiSessions = ussdSessionDBAPIMapper.mapList(sessions)
        try {
            // Only the sessions returned by the save call are removed from the local store
            val savedSessions = ussdSessionAPIDatasource.save(apiSessions)
            ussdSessionDBDataSource.deleteSessions(savedSessions)
            Result.Success(Unit)
        } catch (e: Exception) {
            // An exception from save or delete becomes RequestError.FAILED; a failing save leaves
            // the stored sessions in place, so a later push sends them again.
            Result.Failure(RequestError.FAILED)
        }
    }

    override fun sessionsCountAsFlow(): Flow<Int> {
        val sessionFlow = ussdSessionDBDataSource.observeSessions()
        // Each list emitted by observeSessions reaches subscribers as its size; for example, a
        // list of 3 sessions is emitted as 3.
        return SessionCountFlow(sessionFlow)
    }

    override suspend fun cache(sessions: Array<UssdSession>) {
        // Delegates to the list overload so both entry points share one path.
        cache(sessions.asList())
    }

    suspend fun cache(sessions: List<UssdSession>) {
        withContext(Dispatchers.IO) {
            // Identity and user properties are fetched once and shared by every session in the
            // batch, while analyticsSessionId is read again for each session.
            val identity = identityProvider.getIdentity()
            val appContext = contextProviderPort.getUserProperties()

            val sessionDbm = sessions.map {
                UssdSession(
                    id = it.id,
                    goalId = it.goalId,
                    result = it.result,
                    graphVersion = it.graphVersion,
                    graphId = it.graphId,
                    deviceId = identity.deviceId,
                    accountId = identity.accountId,
                    appVersion = appContext.appVersionCode,
                    deviceModel = appContext.model,
                    interactions = it.interactions,
                    osVersion = appContext.osVersion,
                    runMethod = it.runMethod,
                    analyticsSessionId = sessionManager.getSessionId(),
                )
            }
            val mappedSessions = ussdSessionDomainDBMapper.mapList(sessionDbm)
            // An empty input still performs the lookups and inserts an empty mapped list.
            ussdSessionDBDataSource.insertSessions(mappedSessions)
        }
    }
}
