package app.ephone.defaultsms.store

import android.app.Activity
import android.app.Application
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultSmsStatusStoreTest {

    // Asks to become the default SMS app and answers the system's role dialog with resultCode.
    private fun requestAndAnswer(resultCode: Int): Boolean = runBlocking {
        withTimeout(10_000) {
            // Undispatched, so the request is listening for the answer before it is given.
            val answer = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
                DefaultSmsStatusStore.requestSetAsDefaultSms()
            }
            DefaultSmsStatusStore.getStateFlow().first { it.isSubmitting }
            SetAsDefaultSmsResultCallback.onActivityResult(ActivityResult(resultCode, null))
            val result = answer.await()
            DefaultSmsStatusStore.getStateFlow().first { !it.isSubmitting }
            result
        }
    }

    @Test
    fun theRoleDialogsAnswerDecidesWhetherTheAppIsTheDefaultSmsApp() {
        assertEquals(false, requestAndAnswer(Activity.RESULT_CANCELED))
        assertEquals(false, DefaultSmsStatusStore.getCurrentState().isDefaultSms)

        assertEquals(true, requestAndAnswer(Activity.RESULT_OK))
        assertEquals(true, DefaultSmsStatusStore.getCurrentState().isDefaultSms)
    }
}
