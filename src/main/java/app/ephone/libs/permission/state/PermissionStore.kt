package app.ephone.libs.permission.state

import concurrency.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import permission.PermissionServiceImpl
import permission.state.PermissionStatusFlow
import permission.state.PermissionsState
import redux.Store
import permission2.Permission
import permission2.PermissionResult
import permission2.PermissionResult.Granted
import androidx.activity.ComponentActivity
import kotlin.reflect.KClass

object PermissionStore : Store<PermissionsState, PermissionEvents>(
    PermissionsState(),
    reducer = PermissionReducer,
    middleware = PermissionRequestEffect
) {

    internal val checker = lazy {
        PermissionServiceImpl()
    }

    internal val scope by lazy {
        CoroutineScopes.create(Dispatchers.Main, Dispatchers.Main)
    }

    // The collector of the latest listenPermissionChangeAndRun; a new listen replaces it.
    private var listenJob: Job? = null

    suspend fun checkHasPermissions(permissions: Array<Permission>): Boolean {
        // known status of each permission, null when not checked yet
        val states = permissions.map {
            this.currentState.map[it]
        }
        // all permissions granted already
        if (states.isEmpty() || states.all { it is Granted }) {
            return true
        }
        // any of permission is already known as not granted
        if (states.any { it != null && it !is Granted }) {
            return false
        }
        permissions.forEach { per ->
            // use request to update the state, sent once listening so an answer that comes at once is not lost
            // wait for update
            this.eventChannel.onSubscription { this@PermissionStore.dispatch(PermissionEvents.CheckStatus.Requested(per)) }
                .filterIsInstance<PermissionEvents.CheckStatus.Completed>()
                .filter { it.type == per }
                .map { it.status is Granted }
                .first()
                .apply {
                    if (!this) {
                        // Non-local return: the first denied check ends the whole function, and
                        // the remaining permissions are not checked.
                        return false
                    }
                }
        }
        // only when all permission checked granted, then return true
        return true
    }

    fun isGranted(type: Permission): Boolean {
        return this.currentState.statusOf(type) is Granted
    }

    // use flow to listen a list of permission's changes and run task when all permission is granted
    fun listenPermissionChangeAndRun(permissions: List<Permission>, task: suspend () -> Unit) {
        // use event for reload the status, then update using the map change
        permissions.forEach { this.dispatch(PermissionEvents.CheckStatus.Requested(it)) }
        // Combine emits once every status flow has emitted, and the task runs again each time all
        // become granted.
        listenJob?.cancel()
        listenJob = combine(permissions.map { PermissionStatusFlow(this.getStateFlow(), it) }) {
            it.all { it == Granted }
        }.filter { it }
            .onEach {
                // Success
                task()
            }
            .launchIn(scope)
    }

    suspend fun hasAllGranted(
        permissions: List<Permission>,
        requestCode: Int,
        by: KClass<out ComponentActivity>
    ): Boolean {
        return requestAndGetResult(permissions, requestCode, by).run {
            // A permission missing from the result map counts as not granted; an empty list gives
            // true.
            permissions.all { this@run[it] is Granted }
        }
    }

    suspend fun requestAndGetResult(
        permissions: List<Permission>,
        requestCode: Int,
        by: KClass<out ComponentActivity>
    ): Map<Permission, PermissionResult> {
        val completedResults = permissions.associateWith { per ->
            checker.value.loadChanges(per)
        }
        // When every permission is already granted, the result is returned without dispatching a
        // request; an empty list also ends here with an empty map.
        if (completedResults.values.all { it == Granted }) {
            return completedResults
        }
        // Only a completion carrying this requestCode is taken, so concurrent requests need
        // distinct codes or one caller may receive another's result. The request is dispatched
        // once this listens (the store's events keep no past values).
        return eventChannel
            .onSubscription {
                dispatch(
                    PermissionEvents.MakeRequest.Requested(
                        types = permissions,
                        activityClass = by,
                        requestCode = requestCode
                    )
                )
            }
            .filter { it is PermissionEvents.MakeRequest.Completed && it.requestCode == requestCode }
            .map {
                (it as PermissionEvents.MakeRequest.Completed).result
            }
            .first()
    }

    /**
     * Waits for the completion of the request that the caller dispatched itself (MakeRequest.Requested) with this
     * requestCode, and returns its results.
     */
    suspend fun awaitPermissionResult(
        permission: Permission,
        requestCode: Int,
        by: KClass<out ComponentActivity>
    ): Map<Permission, PermissionResult> {
        return eventChannel
            .filter { it is PermissionEvents.MakeRequest.Completed && it.requestCode == requestCode }
            .map {
                (it as PermissionEvents.MakeRequest.Completed).result
            }
            .first()
    }

    suspend fun requestOneAndGetResult(
        permission: Permission,
        requestCode: Int,
        by: KClass<out ComponentActivity>
    ): Map<Permission, PermissionResult> {
        return requestAndGetResult(
            listOf(permission),
            requestCode,
            by
        )
    }

}
