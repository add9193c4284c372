package calllogfailures

typealias CallLogFailure = app.calllogs.CallLogErrors
