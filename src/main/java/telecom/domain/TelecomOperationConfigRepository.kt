package telecom.domain

/**
 * The telecom config store under the name the use case and the load steps take it by
 * (telecomModuleDefinition hands them TelecomRepository).
 */
typealias TelecomOperationConfigRepository = TelecomRepository
