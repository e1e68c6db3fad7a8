/*
 * Orders Person values alphabetically by displayName; a null Person throws at the !! checks.
 */
package com.quadaro.meistertask.features.task.usecase

import com.quadaro.shared.model.Person

class PersonNameComparator : Comparator<Person> {
    override fun compare(o1: Person?, o2: Person?): Int {
        return compareValues(o1!!.displayName, o2!!.displayName)
    }
}
