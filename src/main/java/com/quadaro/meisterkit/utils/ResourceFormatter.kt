package com.quadaro.meisterkit.utils

/**
 * Interface for formatting strings with resource IDs and arguments.
 * This abstracts Android-specific resource handling.
 */
interface ResourceFormatter {
    /**
     * Get a formatted string from a resource ID with arguments.
     * @param stringRes The string resource ID
     * @param arg Arguments to format the string with
     * @return The formatted string
     */
    fun getFormattedString(stringRes: Int, vararg arg: Any): String

    /**
     * Format a file size in bytes to a human-readable string (e.g., "1.2 MB").
     * @param bytes The size in bytes
     * @return The formatted size string
     */
    fun formatFileSize2(bytes: Long): String

    /**
     * Get a string from a resource ID.
     * @param stringRes The string resource ID
     * @return The string
     */
    fun getString(stringRes: Int): String
}
