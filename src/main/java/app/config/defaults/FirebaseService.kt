package app.config.defaults

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

/**
 * Remote config with the in-app defaults set first, so a key that was never fetched reads its default.
 */
object FirebaseService {
    fun getRemoteConfig(): FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance().also { it.setDefaultsAsync(defaults.value) }

    // Activates what the last fetch brought before reading.
    fun getRemoteConfigString(key: String): String =
        getRemoteConfig().also { it.activate() }.getString(key)

    fun getRemoteConfigStringImmediate(key: String): String = getRemoteConfig().getString(key)

    suspend fun <T> awaitTask(task: Task<T>): T = task.await()
}
