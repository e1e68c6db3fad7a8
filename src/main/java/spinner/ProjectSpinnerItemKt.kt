/*
 * Wraps a project and an optional icon into a spinner item.
 */
package spinner

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ui.icon.Icon

fun Project.toSpinnerItem(icon: Icon?): ProjectSpinnerItem = ProjectSpinnerItem(this, icon)
