package com.quadaro.meistertask.home.usecase

import com.quadaro.shared.model.Task

/**
 * Creates an actionable task in a section; returns null when the params are not valid.
 */
interface CreateTaskUseCase {

    suspend operator fun invoke(params: Params): Task?

    /**
     * A task needs a non-blank name.
     */
    data class Params(
        val name: String,
        val description: String?,
        val sectionId: Long,
    ) {
        fun isValid(): Boolean = name.isNotBlank()
    }
}
