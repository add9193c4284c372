package calllogdomain

typealias CallLogsRepository = calllogs.domain.CallLogsRepository
