package calderel

import account.SignedInAccount
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.ephone.actions.appModule
import app.account.remote.AccountRemotePortImpl
import app.ephone.feature.account.domain.ports.AutoLoginWithPhoneNumberRequest
import app.ephone.feature.account.infrastructure.api.AccountRestAPIDatasource
import app.ephone.feature.account.state.account.startTestFirebase
import app.ephone.features.services.backup.domain.models.BackupException
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactAddressBackupAPIModel
import app.settings.storage.AppDataStores
import backend.EPhoneBackend
import com.jalvelio.ephone.EPhoneApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import retrofit2.Retrofit

// The contact-address part of the contacts backup: what the datastore pushes to backup/contacts/addresses/sync is
// what it pulls back from .../restore (the backend stand-in, reached through the app's Retrofit and
// rd.BackupModuleHolder's BackupAPIDatastore), and nothing moves while the account's contacts backup is off.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactAddressRemoteDatastoreTest {
    private lateinit var backend: EPhoneBackend
    private lateinit var context: Context

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        context = RuntimeEnvironment.getApplication()
        startTestFirebase(context as Application)
        val application = EPhoneApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(application, context)
        startKoin {
            modules(
                appModule(application, "EPhone-Test"),
                module { single<Context> { context } },
                rd.BackupModuleHolder.backupModule,
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun signIn(): SignedInAccount {
        val accountApi = GlobalContext.get().get<Retrofit>().create(AccountRestAPIDatasource::class.java)
        val remotePort = AccountRemotePortImpl(context, accountApi)
        return runBlocking {
            (remotePort.silentLogin(
                AutoLoginWithPhoneNumberRequest("+251911000002", "app-check", "", null)
            ) as Result.Success).value
        }
    }

    @Test
    fun pushedAddressesArePulledBack() {
        val account = signIn()
        val datastore = ContactAddressRemoteDatastore(context, GlobalContext.get().get<BackupAPIDatastore>())
        val address = ContactAddressBackupAPIModel(
            id = "address-1", deviceId = "device-1", isDeleted = false, neighbourhood = "Bole", street = "Africa Ave",
            city = "Addis Ababa", state = null, country = "ET", type = "home", contactId = "contact-1",
            isPrimary = true, isSuperPrimary = false,
        )

        // Backup off: neither direction reaches the server.
        assertEquals(Result.Failure(BackupException.BackupDisabled), runBlocking { datastore.push(listOf(address), account) })

        runBlocking {
            AppDataStores.getBackupDatastore2(context).edit { it[booleanPreferencesKey("${account.accountId}_CONTACTS")] = true }
        }
        assertEquals(Result.Success(emptyList<String>()), runBlocking { datastore.push(listOf(address), account) })

        val pulled = runBlocking { datastore.pull(0L, account) }
        val restored = (pulled as Result.Success).value.single()
        assertEquals(address.copy(createdAt = restored.createdAt, updatedAt = restored.updatedAt), restored)
        assertNotNull(restored.updatedAt)
    }
}
