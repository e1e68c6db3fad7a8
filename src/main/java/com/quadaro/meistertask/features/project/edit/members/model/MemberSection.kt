package com.quadaro.meistertask.features.project.edit.members.model

/** The members of one team, under the team's name. */
data class MemberSection(
    val teamName: String,
    val members: List<MemberListItem>,
)
