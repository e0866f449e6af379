package unnamed

import org.aspectj.lang.ProceedingJoinPoint

/** The app's click aspect: each woven click listener hands it the click as a join point, and it runs the body. */
object AspectManager {
    @JvmStatic
    fun aspectOf() = AspectManager

    fun aroundClick(joinPoint: ProceedingJoinPoint): Any? = joinPoint.proceed()
}
