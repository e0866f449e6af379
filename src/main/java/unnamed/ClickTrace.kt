package unnamed

/** Marks a click handler whose clicks are traced. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ClickTrace
