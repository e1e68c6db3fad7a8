package app.graphics.path

/**
 * Initializing any subclass first initializes this class, so the library loads before use.
 */
internal abstract class PathIteratorImpl {
    private companion object {
        // Loads the native path library when the class is first initialized.
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
