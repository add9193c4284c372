package calllog

typealias CallLogPlatformDatasource = app.calllogs.CallLogPlatformDatasource
