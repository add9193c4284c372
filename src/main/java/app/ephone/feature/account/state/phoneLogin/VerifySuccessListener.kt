/*
 * Adapts a Kotlin lambda to the Tasks OnSuccessListener interface, forwarding each success value
 * unchanged.
 */
package app.ephone.feature.account.state.phoneLogin

import com.google.android.gms.tasks.OnSuccessListener

class VerifySuccessListener<T>(
    private val listener: (T) -> Unit
) : OnSuccessListener<T> {
    override fun onSuccess(value: T) {
        listener.invoke(value)
    }
}
