package com.quadaro.meistertask.notifications.utils

/**
 * Enumeration for different build platforms.
 *
 * Represents the platform on which the application is being built or run.
 * Includes:
 * - [Android] Android platform.
 * - [IOS] iOS platform.
 */
enum class BuildPlatform { Android, IOS }
