package com.garrilix.common.bean.jbxcr

/**
 * One measurement, handed from the measuring screen to the result page as JSON: the user's height
 * in cm, the two angles in degrees, the target's height and distance in m.
 */
data class ToolMeasureResultBean(
    var height: Int = 0,
    var bottomAngle: Float? = 0f,
    var topAngle: Float? = 0f,
    var targetHeight: Float? = 0f,
    var targetDistance: Float? = 0f
)
