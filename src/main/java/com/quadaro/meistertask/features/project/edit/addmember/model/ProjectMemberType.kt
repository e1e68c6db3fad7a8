/*
 * Distinguishes whether a project member entry is a group or a single person.
 */
package com.quadaro.meistertask.features.project.edit.addmember.model

import androidx.annotation.Keep

@Keep
enum class ProjectMemberType {
    Group,
    Person
}
