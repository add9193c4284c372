package app.invites.filter

import android.app.Application
import app.ephone.invites.core.state.InvitesStoreEvent
import app.ephone.invites.core.state.InvitesStoreHandler
import app.invites.stats.ApiResponse
import app.invites.stats.InviteLookupResult
import app.invites.stats.Stat
import app.storage.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvitesStoreTest {
    private val invited = java.util.concurrent.CopyOnWriteArrayList<Set<Pair<String, String>>>()

    private val repository = object : EventRepository {
        override suspend fun store(key: String) {}
        override fun resolveKey(key: String): String = if (key == "acc1") "abc" else ""
        override suspend fun loadEventWithParams(eventId: String): Result<InviteLookupResult, Stat> =
            Result.Failure(InviteLookupResult.AccountNotFound)
        override fun evict(key: String) {}
        override fun remove(key: String) {}
        override suspend fun upsertProperties(properties: Set<Pair<String, String>>): Result<ApiResponse, Unit> {
            invited += properties
            return Result.Success(Unit)
        }
        override suspend fun getSessionId(): String? = null
    }

    @Test
    fun theLinkIsGeneratedAndTheSelectedContactsAreInvited() = runBlocking {
        val store = InvitesStoreEventProcessor(InvitesStoreHandler(repository))

        store.dispatch(InvitesStoreEvent.InviteLinkRequested("acc1"))
        val linked = withTimeout(10_000) { store.getStateFlow().first { it.generatedLinks.isNotEmpty() } }
        assertEquals(mapOf("acc1" to "https://referral.example/r/abc"), linked.generatedLinks)

        val contacts = setOf("Ann" to "+15550100")
        store.dispatch(InvitesStoreEvent.ContactsForInviteSelected(contacts))
        withTimeout(10_000) { store.getStateFlow().first { it.selectedContacts == contacts } }
        store.dispatch(InvitesStoreEvent.SendInvitesForContactsRequested)
        val sent = withTimeout(10_000) { store.getStateFlow().first { it.isInviteCardDismissed } }

        assertEquals(listOf(contacts), invited.toList())
        assertEquals(emptySet<Pair<String, String>>(), sent.selectedContacts)
        assertEquals(false, sent.sendingInvite)
    }
}
