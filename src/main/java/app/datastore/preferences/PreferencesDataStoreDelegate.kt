/*
 * A property delegate that builds its preferences store on first read and hands back that same
 * boxed store on every later read. The store file lives under the app's files directory in
 * datastore/, with migrations from the supplied callback and CorruptionThrower as its corruption
 * handler.
 */
package app.datastore.preferences

import android.content.Context
import data.store.CorruptionThrower
import datastore.ActionResultPolicy
import datastore.Migration
import datastore.MigrationInitializer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty
import preferences.BoxedContent
import preferences.PreferenceStore
import preferences.PreferencesFileProducer

internal class PreferencesDataStoreDelegate(
    private val fileName: String,
    private val produceMigrations: (Context) -> List<Migration<PreferenceStore>>,
    private val scope: CoroutineScope
) {

    /**
     * This is volatile so that a store published inside the lock is visible to threads on the
     * lock-free fast path.
     */
    @Volatile
    private var cachedDataStore: BoxedContent? = null
    private val lock = Any()

    operator fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): BoxedContent {

        return cachedDataStore ?: synchronized(lock) {

            // The cache is checked again inside the lock, because another thread may have built
            // the store while this one waited.
            cachedDataStore ?: run {

                val applicationContext =
                    thisRef.applicationContext

                val migrations =
                    produceMigrations(applicationContext)

                val produceFile =
                    PreferencesFileProducer {
                        // For example, fileName "settings" gives
                        // files/datastore/settings.preferences_pb.
                        File(
                            applicationContext
                                .applicationContext.filesDir,
                            "${"datastore/"}$fileName.preferences_pb"
                        )
                    }

                val corruptionHandler =
                    CorruptionThrower<PreferenceStore>()

                val store =
                    ActionResultPolicy<PreferenceStore>(
                        produceFile = produceFile,
                        migrations = listOf(
                            MigrationInitializer(
                                migrations,
                                null
                            )
                        ),
                        corruptionHandler = corruptionHandler,
                        scope = scope,
                    )

                BoxedContent(store).also {
                    // The store is cached only after construction succeeds. If construction
                    // throws, the cache stays null and the next read tries again.
                    cachedDataStore = it
                }
            }
        }
    }
}
