package contactpage

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.contact.db.ContactDBModel
import app.contact.db.ContactPhoneDBModel
import app.contacts.db.ContactDao
import app.contacts.db.ContactWithRelationDao
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.libs.activity_manager.ActivityManagerStore
import com.jalvelio.ephone.external.database.EPhoneDatabase
import contactsmodule.contactModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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

// The contact list as the app binds it: KoinConfigurer's contactsmodule.contactModule hands out the list page's store
// and the entity store it deletes through, and the entity store shows the stored contacts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactModuleTest {
    private lateinit var database: EPhoneDatabase

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            modules(
                module {
                    single<Context> { context }
                    single<ContactDao> { database.contactDao() }
                    single<ContactWithRelationDao> { database.contactWithRelationDao() }
                    single { ActivityManagerStore(context, listOf(ContactListTestActivity::class.java)) }
                },
                contactModule,
            )
        }
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    @Test
    fun theModuleHandsOutTheListStoresAndTheListShowsTheStoredContacts() = runBlocking {
        database.contactDao().applyChanges(arrayListOf(ContactDBModel(
            id = "1", platformId = null, name = "Ann Lee", photoURI = null, isStarred = false, isDeleted = false,
            deviceId = "d", lookup = "1", lookupUri = null, createdAt = 0, updatedAt = 0,
        )), arrayListOf(), arrayListOf(), false)
        database.contactPhoneDao().insertAll(listOf(ContactPhoneDBModel(
            id = "1-p", platformId = null, isDeleted = false, updatedAt = 0, contactId = "1", number = "0911000001",
            sanitizedNumber = "0911000001", type = "Mobile", isPrimary = true, isSuperPrimary = false, deviceId = "d", createdAt = 0,
        )))
        val koin = GlobalContext.get()
        val page = koin.get<ContactPageStore>()
        val entities = koin.get<ContactEntityStore>()
        assertSame(entities, koin.get<ContactEntityStore>())

        val shown = withTimeout(10_000) { entities.getStateFlow().first { it.contacts.isNotEmpty() } }
        assertEquals(listOf("Ann Lee"), shown.contacts.map { it.displayName() })
        assertEquals(emptySet<String>(), page.currentState.selected)
    }
}
