package com.jalvelio.ephone.modules.call.application.callRecordStore

import android.widget.Toast
import app.startup.AppStoreContext

/**
 * The recording store's toasts when a recording starts and when it has been saved; called on the main thread.
 */
fun showRecordStartedToast() = Toast.makeText(AppStoreContext.context, "Record Started", Toast.LENGTH_SHORT).show()

fun showRecordSavedToast() = Toast.makeText(AppStoreContext.context, "Record Saved", Toast.LENGTH_SHORT).show()
