package calllog

// The call-log page's row contact under the name CallLogsListPresenter builds it with.
typealias CallLogContact = CallLogContactViewModel
