/*
 * Holds the data for one project detail row: a title and a Type, plus whichever optional fields
 * the chosen constructor fills, such as a text color, a drawable, an image URL with a placeholder,
 * or a member with a role label.
 */
package com.quadaro.meistertask.model

import android.content.Context
import android.graphics.drawable.Drawable

import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.repository.RoleRepositoryImpl
import kotlinx.coroutines.runBlocking

class ProjectDetailItem {
	var title: String
	var type: Type
	var details: String? = null
	var person: Person? = null
	var imageUrl: String? = null
	var placeholder: Int? = null
	var drawable: Drawable? = null
	var textColor: Int? = null

	constructor(title: String, textColor: Int, type: Type) {
		this.title = title
		this.textColor = textColor
		this.type = type
	}

	constructor(drawable: Drawable, title: String, type: Type) {
		this.drawable = drawable
		this.title = title
		this.type = type
	}

	constructor(imageUrl: String?, placeholder: Int, title: String, type: Type) {
		this.imageUrl = imageUrl
		this.placeholder = placeholder
		this.title = title
		this.type = type
	}

	/**
	 * Builds a MEMBER row whose title is the person's display name and whose details, when
	 * showRole is true, become the localized role name.
	 */
	constructor(context: Context, project: Project, person: Person, showRole: Boolean) {
		this.person = person
		title = person.displayName
		type = Type.MEMBER

		if (showRole) {
			// runBlocking holds the calling thread until the role lookup by project and person
			// remote ids finishes.
			val role = runBlocking { RoleRepositoryImpl().getRoleByPerson(project.remoteId, person.remoteId) }
			// A null or UNDEFINED role leaves details null.
			if (role != null && !role.isType(Role.Type.UNDEFINED)) {
				details = context.getString(role.type.nameResource)
			}
		}
	}

	enum class Type {
		ICON, ACTIVITY, ARCHIVED_TASKS, BACKGROUND, TIME_TRACKING, MEMBER, DELETE_PROJECT, ARCHIVE_PROJECT, CUSTOM_FIELDS
	}
}
