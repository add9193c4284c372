/*
 * Reports whether a Permission is already granted to the app, without asking the user; the
 * platform name comes from toAndroidPermission.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import permission2.Permission
import permission2.PermissionResult
import permission.service.PermissionService

/**
 * Android implementation of PermissionService using actual platform permissions.
 * Uses AndroidX permission checking APIs.
 */
internal class PermissionServiceImpl : PermissionService, KoinComponent {
    /**
     * Runs on the IO dispatcher, so callers suspend until the check finishes.
     */
    override suspend fun loadChanges(permission: Permission): PermissionResult = withContext(Dispatchers.IO) {
        // Resolved from Koin on every call, so Koin must hold a Context by then.
        val context = get<Context>()
        // Any result other than PERMISSION_GRANTED becomes Denied(false).
        val result = when (ContextCompat.checkSelfPermission(context, permission.toAndroidPermission())) {
            PERMISSION_GRANTED -> PermissionResult.Granted
            else -> PermissionResult.Denied(false)
        }
        result
    }
}
