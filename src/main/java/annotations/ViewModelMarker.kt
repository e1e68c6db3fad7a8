package annotations

/** Marks a class as a screen's view model. */
@Target(AnnotationTarget.CLASS)
annotation class ViewModelMarker
