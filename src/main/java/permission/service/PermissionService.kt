package permission.service

import permission2.Permission
import permission2.PermissionResult

/**
 * Answers whether the app holds a runtime permission.
 */
interface PermissionService {
    suspend fun loadChanges(permission: Permission): PermissionResult
}
