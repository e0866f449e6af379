package unnamed

/**
 * Distance and energy of a number of steps, from plain average figures: a stride of 0.7 m and
 * 0.04 kcal a step (about 40 kcal for 1000 steps of walking).
 */
object StepCalculator {
    private const val STRIDE_METRES = 0.7
    private const val KCAL_PER_STEP = 0.04

    /** Kilometres walked. */
    fun toDistance(steps: Int) = steps * STRIDE_METRES / 1000

    fun toCalories(steps: Int) = steps * KCAL_PER_STEP
}
