package app.ephone.dialogs

import android.app.Application
import app.contacts.db.ContactWithRelationDao
import app.contacts.save.ContactRepositoryImpl
import app.ephone.call.core.state.callBlocking.CallBlockingEffectHandler
import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.navigation.state.NavigationStore
import blocking.BlockingFailure
import blocking.CallBlockingSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result

// The blocked-numbers page's unblock confirmation: asked for through the controller, shown in the presenter's model,
// and answered "unblock", which takes the number off the platform's list and closes the dialog.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockedNumbersConfirmationTest {

    /** The platform's blocked-number list, kept in memory. */
    private class InMemoryBlockedNumbers(vararg numbers: String) : CallBlockingSource {
        val numbers = numbers.toMutableList()
        override suspend fun blockNumber(number: String) = numbers.add(number)
        override suspend fun unblockNumber(number: String) = numbers.removeAll { it == number }
        override suspend fun getBlockedNumbers(): Result<BlockingFailure, List<String>> = Result.Success(numbers.toList())
    }

    /** No contacts stored. */
    private object NoContacts : ContactWithRelationDao {
        override fun getAllContacts() = ArrayList<app.contact.db.ContactWithRelationsDBModel>()
        override fun observeContacts() = MutableStateFlow(emptyList<app.contact.db.ContactWithRelationsDBModel>())
        override fun getContacts() = ArrayList<app.contact.db.ContactWithRelationsDBModel>()
    }

    @Test
    fun theUnblockConfirmationShowsAndAnsweringItUnblocksTheNumber() = runBlocking {
        val platform = InMemoryBlockedNumbers("0911000000", "0922123456")
        val blockingStore = CallBlockingStore(CallBlockingEffectHandler(platform))
        val presenter = BlockedNumbersPresenter(blockingStore, ContactEntityStore(ContactRepositoryImpl(NoContacts)))
        val controller = BlockedNumbersControllerImpl(NavigationStore(), blockingStore)
        val models = presenter.getModelFlow()

        blockingStore.dispatch(CallBlockingEvent.BlockedNumbersRequested)
        withTimeout(10_000) { models.first { it.blockedNumbers.size == 2 && !it.fetchingBlockedNumbers } }

        controller.showUnblockConfirmation("0911000000")
        val asked = withTimeout(10_000) { models.first { it.showConfirmationDialog != null } }
        assertEquals(ShowConfirmationDialog("0911000000", blocking = false), asked.showConfirmationDialog)

        controller.requestUnblock(asked.showConfirmationDialog!!.number)
        val answered = withTimeout(10_000) {
            models.first { it.blockedNumbers.size == 1 && !it.changingNumberBlockState }
        }
        assertEquals(listOf(BlockedEntry.Number("0922123456")), answered.blockedNumbers)
        assertNull(answered.showConfirmationDialog)
        assertEquals(listOf("0922123456"), platform.numbers)
    }
}
