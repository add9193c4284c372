/*
 * Each invoke calls the repository's fetchRemoteAndInsert once and returns nothing.
 */
package telecom.domain

class LoadAllConfigsFinalStep(
    private val repository: TelecomOperationConfigRepository,
) {
    suspend operator fun invoke() {
        repository.fetchRemoteAndInsert()
    }
}
