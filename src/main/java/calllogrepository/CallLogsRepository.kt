package calllogrepository

typealias CallLogsRepository = calllogs.domain.CallLogsRepository
