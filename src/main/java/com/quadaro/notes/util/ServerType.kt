package com.quadaro.notes.util

/**
 * Klasse zur Definition des jeweiligen Servers
 */
enum class ServerType(val baseUrl: String) {
    MEISTER_TASK("https://www.alpha-service.example"),
    MIND_MEISTER("https://www.beta-service.example"),
    MEISTER_NOTE("https://www.gamma-service.example")
}
