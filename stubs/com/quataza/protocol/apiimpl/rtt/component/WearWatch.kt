// Stands in for the QcWear watch behind the Wear protocol SDK's components (com.quataza.protocol.apiimpl.rtt.component):
// one plain stand-in watch answering every component interface by name.
// - setX(v) / notifyX / sendX / applyX ... keep their argument(s) under "X" (the name without its verb);
// - getX(args) answers what is kept under "X" (or "X/arg1/arg2" for reads by id, "X/*" for a read with any
//   arguments, such as a list of the records in a time range), in a success reply; a read of what it does not hold
//   fails; it holds its battery ("BatteryInfo") from the start;
// - getXFrameIndex(start, end) answers how many "XFrame" records it holds, getXFrame(i) the i-th one;
// - getMotionSummaryData answers today's totals, added up from the "MotionFrame" records it holds (the latest heart
//   rate with its time);
// - uploads and upgrades read the file the callback names and report progress to the end; downloads write what
//   the watch holds under "download/<name>" into the file the callback names.
// - its watch faces ("WatchFaceInfo") change as a watch's do: uploadWatchFace adds the uploaded face (a market face,
//   type 4), deleteWatchFace removes that id.
// - ephemerisOutdated() is what a watch whose GPS data is old does: it asks the phone for ephemeris (type 1); when the
//   phone answers that the files are ready (setEphemerisRequiredResult, status 3), it asks for them, and keeps each
//   file uploaded to it (received).
// A test gives the watch its records with put(key, value) and reads what the app sent with get(key).
package com.quataza.protocol.apiimpl.rtt.component

import com.quataza.protocol.api.component.fitness.MotionFrame
import com.quataza.protocol.api.component.fitness.MotionSummary
import com.quataza.protocol.api.component.location.EphemerisRequest
import com.quataza.protocol.api.component.ota.PackageHeader
import com.quataza.protocol.api.component.setting.Battery
import com.quataza.protocol.api.component.watchface.WatchFace
import com.quataza.protocol.api.component.watchface.WatchFaceFile
import com.quataza.protocol.api.data.Notify
import com.quataza.protocol.api.data.NotifyType
import com.quataza.protocol.api.device.DeviceLink
import com.quataza.protocol.api.interfaces.FileCallback
import com.quataza.protocol.api.interfaces.MultiFileCallback
import com.quataza.protocol.api.interfaces.ProtocolResponse
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

object WearWatch {
    private const val PACKET = 4096
    private const val FAIL_NO_FILE = 1

    private val kept = ConcurrentHashMap<String, Any>(mapOf("BatteryInfo" to Battery(80)))
    private val proxies = ConcurrentHashMap<Class<*>, Any>()
    val received = mutableListOf<File>()

    fun put(key: String, value: Any) {
        kept[key] = value
    }

    fun get(key: String): Any? = kept[key]

    fun clear() {
        kept.clear()
        kept["BatteryInfo"] = Battery(80)
        received.clear()
    }

    fun ephemerisOutdated() {
        DeviceLink.notify(Notify(NotifyType.LOCATION_EPHEMERIS_REQUEST, EphemerisRequest(1, (System.currentTimeMillis() / 1000).toInt())))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> component(type: Class<T>): T = proxies.getOrPut(type) {
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "toString" -> "WearWatch(${type.simpleName})"
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                else -> answer(method, args ?: emptyArray())
            }
        }
    } as T

    private fun nameOf(method: Method): String {
        val n = method.name
        val verb = Regex("^(get|set|notify|send|apply|delete|sort|prepare|cancel|check|upload|download|reset|activate|query)")
            .find(n)?.value ?: ""
        return n.substring(verb.length).ifEmpty { n }
    }

    private fun reply(method: Method, data: Any?): Any? {
        if (method.returnType != ProtocolResponse::class.java) return data
        val arg = (method.genericReturnType as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
        val value = data ?: if (arg == Integer::class.java) 0 else null
        return ProtocolResponse(ProtocolResponse.SUCCESS, value)
    }

    private fun answer(method: Method, args: Array<Any?>): Any? {
        val name = method.name
        val key = nameOf(method)
        return when {
            name == "getPackageHeader" -> PackageHeader((args[0] as File).length().toInt())
            name == "getMotionSummaryData" -> reply(method, todaySummary())
            name.endsWith("FrameIndex") -> {
                val frames = kept[key.removeSuffix("Index")] as? List<*>
                reply(method, frames?.size ?: 0)
            }
            name.endsWith("Frame") && args.size == 1 -> {
                val frames = kept[key] as? List<*>
                reply(method, frames?.getOrNull(args[0] as Int))
            }
            args.any { it is MultiFileCallback } || args.any { it is FileCallback } -> transfer(name, args)
            name == "setEphemerisRequiredResult" -> {
                kept[key] = args[0]!!
                if ((args[0] as EphemerisRequest).status == 3) DeviceLink.notify(Notify(NotifyType.LOCATION_FILE_MANAGER_REQUIRED, 1))
                reply(method, null)
            }
            name == "deleteWatchFace" -> {
                kept["WatchFaceInfo"] = faces().filter { it.id != args[0] }
                reply(method, null)
            }
            name.startsWith("get") -> {
                val id = args.filter { it is Int || it is String }.joinToString("") { "/$it" }
                val held = kept["$key$id"] ?: kept["$key/*"] ?: if (id.isNotEmpty()) null else kept[key]
                if (held == null && method.returnType == ProtocolResponse::class.java) ProtocolResponse(ProtocolResponse.FAIL, null)
                else reply(method, held)
            }
            else -> {
                when (args.size) {
                    0 -> kept[key] = true
                    1 -> args[0]?.let { kept[key] = it }
                    else -> kept[key] = args.toList()
                }
                reply(method, null)
            }
        }
    }

    private fun todaySummary(): MotionSummary {
        val day = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis / 1000
        val total = MotionSummary()
        for (frame in (kept["MotionFrame"] as? List<*>).orEmpty().filterIsInstance<MotionFrame>()) {
            for (m in frame.motionList) {
                val at = frame.startTime + m.offset * 60
                if (at < day || at >= day + 86400) continue
                total.step += m.step
                total.distance += m.distance
                total.calorie += m.calorie / 1000f
                if (m.heartRate > 0 && at >= total.heartRateTime) {
                    total.heartRate = m.heartRate
                    total.heartRateTime = at
                }
            }
        }
        return total
    }

    private fun progress(total: Long, step: (Int, Int) -> Unit) {
        var sent = 0L
        do {
            sent = minOf(total, sent + PACKET)
            step((if (total == 0L) 100 else sent * 100 / total).toInt(), sent.toInt())
        } while (sent < total)
    }

    private fun transfer(name: String, args: Array<Any?>): Any? {
        val multi = args.firstOrNull { it is MultiFileCallback } as MultiFileCallback?
        val single = args.firstOrNull { it is FileCallback } as FileCallback?
        if (single != null) {
            val file = args.firstOrNull { it is File } as File?
            if (file == null || !file.isFile) {
                single.onFail(FAIL_NO_FILE)
            } else {
                progress(file.length()) { percent, _ -> single.onProgress(percent, file.length().toInt()) }
                received.add(file)
                single.onSuccess()
            }
            return CompletableFuture.completedFuture(null)
        }
        multi!!
        val fileName = args.firstOrNull { it is String } as String?
            ?: args.firstOrNull { it != null && it !is MultiFileCallback }?.let { readName(it) } ?: name
        val file = multi.onPrepare(fileName)
        if (name.startsWith("download")) {
            val bytes = kept["download/$fileName"] as? ByteArray ?: ByteArray(0)
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            progress(bytes.size.toLong()) { _, done -> multi.onProgress(done, bytes.size) }
            multi.onSuccess()
        } else if (!file.isFile) {
            multi.onFail(FAIL_NO_FILE)
        } else {
            val total = file.length()
            progress(total) { _, done -> multi.onProgress(done, total.toInt()) }
            received.add(file)
            kept[nameOfUpload(name)] = file
            (args[0] as? WatchFaceFile)?.let { kept["WatchFaceInfo"] = faces().filter { f -> f.id != it.id } + WatchFace(it.id, it.version, 4) }
            multi.onSuccess()
        }
        return CompletableFuture.completedFuture(null)
    }

    private fun faces() = (kept["WatchFaceInfo"] as? List<*>).orEmpty().filterIsInstance<WatchFace>()

    private fun nameOfUpload(name: String) = name.removePrefix("upload")

    /** The file name carried by a transfer's argument (a watch face file's name), else its id. */
    private fun readName(arg: Any): String? = runCatching {
        arg.javaClass.getMethod("getFileName").invoke(arg) as String?
    }.getOrNull() ?: arg.toString()
}
