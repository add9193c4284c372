package app.activityresult

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityContract<I, O> {
    /**
     * Create an intent for calling an activity for result.
     * @param context A context.
     * @param input An input for the contract.
     * @return The created intent.
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent?

    /**
     * Convert result obtained from an activity to an output type.
     * @param intent The returned intent, if any.
     * @param resultCode The result code.
     * @return A parsed result.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * Attempt to retrieve the result of the operation and return an instance of [ContractResult] containing the
     * result of the operation if available else `null`.
     *
     *
     * This can be used for operations that can respond immediately without launching another activity
     * (e.g. previously granted runtime permissions).
     * @param context A context.
     * @param input An input for the contract.
     * @return A result container if the operation can be synchronously resolved or `null` otherwise.
     */
    open fun createSynchronousResult(context: ComponentActivity, input: I): ContractResult<O>? = null

    /**
     * Contains a result for the contract call that was returned in a synchronous manner. Use [value]
     * to retrieve the result.
     */
    class ContractResult<T>(
        /**
         * The result for the contract call that was returned in a synchronous manner.
         */
        val value: T
    )
}
