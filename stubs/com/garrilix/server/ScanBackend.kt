// Part of the backend stand-in (see BackendServer): the camera scan's object storage and recognition.
// The storage keeps each image a signed-in user puts to /oss/<key> and serves it back. There
// is no recognition service here, so scanImage (type 108, objects) names the stored image's dominant
// colour as the object, with that colour's share of the pixels as probability and an encyclopedia page
// (/baike/<name>) that this stand-in serves; scanCar only reads the image. What it cannot read is refused.
package com.garrilix.server

import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import javax.imageio.ImageIO

object ScanBackend {
    private val objects = HashMap<String, ByteArray>()
    private val colours = mapOf(
        "黑色" to 0x000000, "白色" to 0xFFFFFF, "灰色" to 0x808080, "红色" to 0xDC1E1E, "橙色" to 0xFF9600,
        "黄色" to 0xFFE600, "绿色" to 0x1EB43C, "青色" to 0x00C8C8, "蓝色" to 0x1E50DC, "紫色" to 0x8C3CC8,
        "粉色" to 0xFF96C8, "棕色" to 0x8C501E
    )

    fun install() {
        BackendServer.context("/oss/") { exchange ->
            val key = exchange.requestURI.path.removePrefix("/oss/")
            if (exchange.requestMethod == "PUT") {
                val bytes = exchange.requestBody.readBytes()
                val status = when {
                    !BackendServer.isKnown(exchange.requestHeaders.getFirst("token") ?: "") -> 403
                    read(bytes) == null -> 400
                    else -> synchronized(objects) { objects.put(key, bytes) }.let { 200 }
                }
                BackendServer.send(exchange, status, "text/plain", key.toByteArray())
            } else {
                val bytes = synchronized(objects) { objects[key] }
                if (bytes == null) BackendServer.send(exchange, 404, "text/plain", key.toByteArray())
                else BackendServer.send(exchange, 200, "image/jpeg", bytes)
            }
        }
        BackendServer.context("/baike/") { exchange ->
            val name = URLDecoder.decode(exchange.requestURI.rawPath.removePrefix("/baike/"), "UTF-8")
            BackendServer.sendPage(exchange, name, "图中占比最多的颜色是$name。")
        }
        BackendServer.operation("scanImage") { call ->
            call.user
            if (call.int("type") != 108) throw BackendServer.Refusal(400, "暂不支持该识别类型")
            val url = call.string("image_url")
            val (name, share) = dominantColour(stored(url))
            val page = url.substringBefore("oss/") + "baike/" + URLEncoder.encode(name, "UTF-8")
            mapOf(
                "imageUrl" to url,
                "items" to listOf(mapOf("name" to name, "probability" to String.format(Locale.US, "%.1f", share * 100), "baikeUrl" to page))
            )
        }
        BackendServer.operation("scanCar") { call ->
            call.user
            val url = call.string("image_url")
            stored(url)
            mapOf("imageUrl" to url)
        }
    }

    private fun read(bytes: ByteArray): BufferedImage? =
        try {
            ImageIO.read(ByteArrayInputStream(bytes))
        } catch (e: Exception) {
            null
        }

    /** The image stored under the key that the address names. */
    private fun stored(url: String): BufferedImage {
        val bytes = synchronized(objects) { objects[url.substringAfter("oss/")] }
        return bytes?.let { read(it) } ?: throw BackendServer.Refusal(400, "图片无法识别")
    }

    /** The named colour nearest to most of the image's visible pixels, and its share of them. */
    private fun dominantColour(image: BufferedImage): Pair<String, Double> {
        val counts = HashMap<String, Int>()
        for (x in 0 until image.width) for (y in 0 until image.height) {
            val argb = image.getRGB(x, y)
            if (argb ushr 24 < 128) continue
            val name = colours.minByOrNull { (_, rgb) -> distance(argb, rgb) }!!.key
            counts[name] = (counts[name] ?: 0) + 1
        }
        val top = counts.maxByOrNull { it.value } ?: throw BackendServer.Refusal(400, "图片无法识别")
        return top.key to top.value.toDouble() / counts.values.sum()
    }

    private fun distance(a: Int, b: Int): Int {
        val red = (a shr 16 and 0xFF) - (b shr 16 and 0xFF)
        val green = (a shr 8 and 0xFF) - (b shr 8 and 0xFF)
        val blue = (a and 0xFF) - (b and 0xFF)
        return red * red + green * green + blue * blue
    }
}
