package com.quadaro.shared.usecase

/** Creates a project group of this name and puts it on the dashboard; implemented by CreateProjectGroupUseCaseImpl. */
interface CreateProjectGroupUseCase {
    suspend operator fun invoke(name: String)
}
