package formstore

typealias FormEventSink = store.FormEventSink

typealias ContactFormStore = store.FormEventSink
