/*
 * Same delegation as the final step: each invoke calls fetchRemoteAndInsert once.
 */
package telecom.domain

class LoadAllConfigsStep(
    private val repository: TelecomOperationConfigRepository,
) {
    suspend operator fun invoke() {
        repository.fetchRemoteAndInsert()
    }
}
