package account2

import account.Gender
import android.app.Application
import androidx.room.Room
import com.google.gson.Gson
import com.jalvelio.ephone.external.database.EPhoneDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountDaoImplTest {
    private lateinit var database: EPhoneDatabase

    @Before
    fun openDatabase() {
        // The Account table keeps its services as JSON through the Gson that Koin hands out.
        startKoin { modules(module { single { Gson() } }) }
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EPhoneDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun closeDatabase() {
        database.close()
        stopKoin()
    }

    private fun account(id: String) = AccountDbModel(
        id = id,
        phone = "+2519$id",
        referralCode = "ref-$id",
        name = "Name $id",
        birthday = 631152000000L,
        gender = Gender.FEMALE,
        profilePictureUrl = null,
        address = "Addis Ababa",
        token = "token-$id",
        deactivated = false,
        services = emptyList(),
    )

    @Test
    fun storedAccountsAreReadBackAndSyncIdsKeepsOnlyTheGivenOnes() = runBlocking {
        val dao = database.accountDao()
        dao.writeEntries(arrayOf(account("1"), account("2")))
        assertEquals(account("1"), dao.fetchById("1"))

        dao.syncIds(arrayOf("2"))

        assertNull(dao.fetchById("1"))
        assertEquals(account("2"), dao.fetchById("2"))
    }
}
