package viewentity

import com.quadaro.meistertask.R
import com.quadaro.shared.model.Project
import settings.SwitchSettingViewEntity

/**
 * The share mode row of a project form as a switch setting: checked means Private. Where private
 * projects are not enabled, the row carries the Pro badge.
 */
fun ShareModeViewEntity(
    shareMode: Project.ShareMode,
    privateProjectsEnabled: Boolean,
) = SwitchSettingViewEntity(
    titleRes = R.string.private_projects_title,
    descriptionRes = R.string.private_projects_description,
    isChecked = shareMode == Project.ShareMode.Private,
    isShowChipBadge = !privateProjectsEnabled,
    chipTextRes = R.string.pro_title,
)
