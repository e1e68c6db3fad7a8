package com.quadaro.meistertask.features.project.usecase

import com.quadaro.shared.model.Group
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role

/** A pending invite of AddMember and the role picked for it (null: none picked yet). */
typealias EmailRolePair = Pair<String, Role.Type?>
typealias UserRolePair = Pair<Person, Role.Type?>
typealias GroupRolePair = Pair<Group, Role.Type?>
