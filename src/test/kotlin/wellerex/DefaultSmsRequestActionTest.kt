package wellerex

import android.app.Activity
import android.app.Application
import androidx.activity.result.ActivityResult
import app.action.AppActionType
import app.action.BoxedContent
import app.ephone.action.DefaultSmsRequestActionParam
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.SetAsDefaultSmsResultCallback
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
import result.Result

// The app action that asks to become the default SMS app: it answers Done when the system's role dialog is accepted
// and Failed when it is cancelled.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultSmsRequestActionTest {

    private fun runAndAnswer(resultCode: Int): Result<AppActionType, BoxedContent> = runBlocking {
        withTimeout(10_000) {
            // Undispatched, so the action is listening for the answer before it is given.
            val outcome = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
                defaultSmsRequestAction(DefaultSmsRequestActionParam())
            }
            DefaultSmsStatusStore.getStateFlow().first { it.isSubmitting }
            SetAsDefaultSmsResultCallback.onActivityResult(ActivityResult(resultCode, null))
            val result = outcome.await()
            DefaultSmsStatusStore.getStateFlow().first { !it.isSubmitting }
            result
        }
    }

    @Test
    fun theActionAnswersWhatTheRoleDialogAnswered() {
        assertEquals(Result.Failure(AppActionType.Failed), runAndAnswer(Activity.RESULT_CANCELED))
        assertEquals(Result.Success(BoxedContent.Done), runAndAnswer(Activity.RESULT_OK))
    }
}
