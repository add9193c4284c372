package telecom.domain

class TelecomOperatorUseCase(
    val operatorIdLoader: OperatorIdLoader,
    private val repository: TelecomOperationConfigRepository,
) {
    /**
     * Delegates to the repository unchanged.
     */
    suspend fun loadAllConfigs() = repository.loadAllConfigs()
}
