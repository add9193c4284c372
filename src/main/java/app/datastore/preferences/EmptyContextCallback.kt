/*
 * A migration producer that ignores its Context and always returns no migrations.
 */
package app.datastore.preferences

import android.content.Context
import datastore.Migration
import preferences.PreferenceStore

val EmptyContextCallback: (Context) -> List<Migration<PreferenceStore>> = { emptyList() }
