package datastore

typealias PreferenceStore = androidx.datastore.preferences.core.Preferences
