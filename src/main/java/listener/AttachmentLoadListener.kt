package listener

/**
 * Told by an AttachmentView once its preview image has loaded.
 */
interface AttachmentLoadListener {
    fun onAttachmentLoaded()
}
