package contracts

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions

object PermissionsRequest {
    /** The intent that asks the system for [permissions]; its result holds one grant per entry. */
    fun createRequestIntent(permissions: Array<String>): Intent =
        Intent(RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
}
