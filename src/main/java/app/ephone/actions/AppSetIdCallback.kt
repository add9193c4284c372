package app.ephone.actions

import androidx.ads.identifier.AdvertisingIdInfo
import com.google.common.util.concurrent.FutureCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Bridges a Guava future to a coroutine. A failure resumes with null, so the identity is still
 * built without an advertising ID.
 */
class AppSetIdCallback(
    private val continuation: Continuation<AdvertisingIdInfo?>,
) : FutureCallback<AdvertisingIdInfo> {
    override fun onSuccess(result: AdvertisingIdInfo?) {
        continuation.resume(result)
    }

    override fun onFailure(t: Throwable) {
        continuation.resume(null)
    }
}
