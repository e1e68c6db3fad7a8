package com.quadaro.meistertask.features.project.overview.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCase;
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers;

/**
 * Each method assigns one activity field directly. Those fields must therefore stay non-private
 * and keep matching types.
 */
public final class ProjectDetailActivityMembersInjector implements MembersInjector<ProjectDetailActivity> {
    public static void injectProjectLimitUseCase(ProjectDetailActivity instance, GetBasicUserProjectLimitUseCase projectLimitUseCase) {
        instance.projectLimitUseCase = projectLimitUseCase;
    }

    public static void injectOnboardingPopovers(ProjectDetailActivity instance, ShowOnboardingPopovers onboardingPopovers) {
        instance.onboardingPopovers = onboardingPopovers;
    }

    /**
     * Stores the given value unchanged, and no null check is made.
     */
    public static void injectProjectDetailDependency(ProjectDetailActivity instance, B8.a_2 projectDetailDependency) {
        instance.projectDetailDependency = projectDetailDependency;
    }
}
