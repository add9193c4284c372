package blocking

import result.Result

/**
 * The platform's blocked-number list, as CallBlockingEffectHandler uses it.
 */
interface CallBlockingSource {
    /**
     * True when the number was added to the list.
     */
    suspend fun blockNumber(number: String): Boolean

    /**
     * True when at least one entry for the number was removed.
     */
    suspend fun unblockNumber(number: String): Boolean

    suspend fun getBlockedNumbers(): Result<BlockingFailure, List<String>>
}
