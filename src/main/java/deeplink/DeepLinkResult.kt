package deeplink

/**
 * The GrowthBook environment the experimentation service reads its features from, chosen by
 * build type: [NotLoggedIn] for release builds, [NoteResult] for QA builds, [Unhandled] for all
 * others. Each carries the user attributes the service starts with. No client or decryption key
 * is held in this tree, so the keys are empty.
 */
sealed class DeepLinkResult(
    val apiHost: String,
    val attributes: Map<String, Any>,
) {
    val clientKey: String = ""
    val decryptionKey: String? = null

    class NotLoggedIn(attributes: Map<String, Any>) : DeepLinkResult("https://features.taskboard.example", attributes)

    class NoteResult(attributes: Map<String, Any>) : DeepLinkResult("https://features-qa.taskboard.example", attributes)

    class Unhandled(attributes: Map<String, Any>) : DeepLinkResult("https://features-qa.taskboard.example", attributes)
}
