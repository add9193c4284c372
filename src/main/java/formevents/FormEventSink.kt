package formevents

typealias FormEventSink = store.FormEventSink
