package app.ephone.contacts.core.store.discriminator

import android.app.Application
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import w8.ContactItem

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactItemDiscriminatorStoreTest {
    private val mobile = ContactItem(type = "Mobile", value = "+255700000001", isPrimary = true)
    private val work = ContactItem(type = "Work", value = "+255700000002", isPrimary = false)

    private suspend fun awaitState(expected: (ContactItemDiscriminatorState) -> Boolean) = withTimeout(10_000) {
        while (!expected(ContactItemDiscriminatorStore.currentState)) delay(10)
    }

    @Test
    fun aContactWithTwoPhonesAsksWhichAndAnswersThePickedOne() = runBlocking {
        val picked = async { ContactItemDiscriminatorStore.awaitSelection("c1", "Ann Lee", arrayListOf(mobile, work)) }
        awaitState { it is ContactItemDiscriminatorState.Available }
        assertEquals(
            ContactItemDiscriminatorState.Available("c1", "Ann Lee", listOf(mobile, work)),
            ContactItemDiscriminatorStore.currentState,
        )
        delay(50)

        ContactItemDiscriminatorStore.dispatch(ContactItemDiscriminatorEvents.Selected(work))

        assertEquals(Loaded(work), withTimeout(10_000) { picked.await() })
        awaitState { it == ContactItemDiscriminatorState.Idle }
    }

    @Test
    fun dismissingTheChoiceAnswersNothing() = runBlocking {
        val picked = async { ContactItemDiscriminatorStore.awaitSelection("c2", "Bo", arrayListOf(mobile, work)) }
        awaitState { it is ContactItemDiscriminatorState.Available }
        delay(50)

        ContactItemDiscriminatorStore.dispatch(ContactItemDiscriminatorEvents.Dismissed)

        assertEquals(Empty, withTimeout(10_000) { picked.await() })
        awaitState { it == ContactItemDiscriminatorState.Idle }
    }
}
