/*
 * Stores string values as UTF-8 text files in a subfolder of the app's cache directory, with one
 * file per key named from the key's SHA-256 hex digest. Each operation (write, read, delete,
 * clear) has two public entry points that share one private worker. The plain version relaunches
 * the result on the main dispatcher, and the OnBgThread version calls back directly on the IO
 * thread. Every worker runs in a coroutine on the IO scope while holding one shared Mutex, so no
 * two file operations run at the same time.
 */
package cn.co.alridor.smartGLINK.common.main.util.filecache

import cn.co.alridor.smartGLINK.common.main.AppHostForCommon
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object FileCacheManager {

    /** 缓存数据结果 */
    interface FileCacheResult {
        fun result(success:Boolean, data:String? = null)
    }


    /**
     * Evaluated the first time FileCacheManager is touched, so AppHostForCommon.get() must already
     * be usable before any cache call.
     */
    private val baseDir = File(AppHostForCommon.get().cacheDir, FileCacheManager::class.simpleName ?: "")
    /**
     * One lock covers all keys, so a write to one key also waits for a read of any other key.
     */
    private val mutex = Mutex()
    private val scopeIO = CoroutineScope(Dispatchers.IO)
    /**
     * Launching here returns at once, so the IO worker releases the mutex without waiting for the
     * main-thread callback to run.
     */
    private val scopeMain = CoroutineScope(Dispatchers.Main)
    
    init {
        // The result of mkdirs is ignored; writeActual recreates the parent folder anyway before
        // each write.
        baseDir.mkdirs()
    }

    /**
     * 异步写入缓存（自动处理线程切换）
     * @param key 缓存键（将被SHA-256哈希处理）
     * @param data 要保存的数据
     * @param callback 完成回调
     */
    @JvmStatic
    fun writeCache(key: String, data: String, callback: FileCacheResult?) {
        // Writes never produce data, so only the success flag is forwarded and the data argument
        // keeps its null default.
        writeActual(key, data) { success, _ ->
            scopeMain.launch {
                callback?.result(success)
            }
        }
    }

    /**
     * 后台回调版本（回调在后台线程执行）
     * @param key 缓存键（将被SHA-256哈希处理）
     * @param data 要保存的数据
     * @param callback 完成回调（执行在IO线程）
     */
    @JvmStatic
    fun writeCacheOnBgThread(key: String, data: String, callback: FileCacheResult?) {
        writeActual(key, data) { success, _ ->
            callback?.result(success)
        }
    }

    /**
     * FileOutputStream truncates an existing file, so a second write to the same key replaces the
     * old value instead of appending to it.
     */
    private fun writeActual(key: String, data: String, callback: (Boolean, String?) -> Unit) {
        scopeIO.launch {
            mutex.withLock {
                try {
                    val file = getFileForKey(key)
                    // Recreates the cache folder if it was removed between calls, so a write can
                    // still succeed.
                    file.parentFile?.mkdirs()
                    
                    BufferedWriter(OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8)).use {
                        it.write(data)
                    }
                    callback(true, null)
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback(false, null)
                }
            }
        }
    }

    /**
     * 异步读取缓存（自动处理线程切换）
     * @param key 缓存键（将被SHA-256哈希处理）
     * @param callback 结果回调（包含是否存在和缓存数据）
     */
    @JvmStatic
    fun readCache(key: String, callback: FileCacheResult) {
        readActual(key) { success, data ->
            scopeMain.launch {
                callback.result(success, data)
            }
        }
    }

    /**
     * 后台回调版本（回调在后台线程执行）
     * @param key 缓存键（将被SHA-256哈希处理）
     * @param callback 结果回调（执行在IO线程）
     */
    @JvmStatic
    fun readCacheOnBgThread(key: String, callback: FileCacheResult) {
        // Passing the interface method reference directly means the result is delivered on the IO
        // thread with no dispatcher switch.
        readActual(key, callback::result)
    }

    private fun readActual(key: String, callback: (Boolean, String?) -> Unit) {
        scopeIO.launch {
            mutex.withLock {
                try {
                    val file = getFileForKey(key)
                    // A missing file is reported as (false, null), the same as a read error, so
                    // callers cannot tell the two cases apart.
                    if (!file.exists()) {
                        callback(false, null)
                        // This leaves the whole coroutine, and withLock still releases the mutex
                        // on the way out.
                        return@launch
                    }
                    
                    BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8)).use {
                        // The callback runs inside use and inside the lock, so a slow background
                        // callback keeps the file open and blocks all other cache operations until
                        // it returns.
                        callback(true, it.readText())
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback(false, null)
                }
            }
        }
    }

    /**
     * 异步删除缓存（自动处理线程切换）
     * @param key 缓存键（将被SHA-256哈希处理）
     * @param callback 完成回调（true=删除成功，false=文件不存在或删除失败）
     */
    @JvmStatic
    fun deleteCache(key: String, callback: FileCacheResult?) {
        deleteActual(key) { success, _ ->
            scopeMain.launch {
                callback?.result(success)
            }
        }
    }

    /**
     * 后台回调版本（回调在后台线程执行）
     * @param key 缓存键（将被SHA-256哈希处理）
     * @param callback 完成回调（执行在IO线程，true=删除成功，false=文件不存在或删除失败）
     */
    @JvmStatic
    fun deleteCacheOnBgThread(key: String, callback: FileCacheResult?) {
        deleteActual(key) { success, _ ->
            callback?.result(success)
        }
    }

    private fun deleteActual(key: String, callback: (Boolean, String?) -> Unit) {
        scopeIO.launch {
            mutex.withLock {
                try {
                    val file = getFileForKey(key)
                    // Returns false both for a missing file and for a failed File.delete.
                    val success = if (file.exists()) file.delete() else false
                    callback(success, null)
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback(false, null)
                }
            }
        }
    }

    /**
     * 异步清空所有缓存（自动处理线程切换）
     * @param callback 完成回调
     */
    @JvmStatic
    fun clearCache(callback: FileCacheResult?) {
        clearActual { success, _ ->
            scopeMain.launch {
                callback?.result(success)
            }
        }
    }

    /**
     * 后台回调版本（回调在后台线程执行）
     * @param callback 完成回调（执行在IO线程）
     */
    @JvmStatic
    fun clearCacheOnBgThread(callback: FileCacheResult?) {
        clearActual { success, _ ->
            callback?.result(success)
        }
    }

    private fun clearActual(callback: (Boolean, String?) -> Unit) {
        scopeIO.launch {
            mutex.withLock {
                try {
                    // deleteRecursively removes baseDir itself, and mkdirs then recreates it
                    // empty; success is reported without checking either Boolean result.
                    baseDir.deleteRecursively()
                    baseDir.mkdirs()
                    callback(true, null)
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback(false, null)
                }
            }
        }
    }

    /** 获取对应的缓存文件路径 */
    private fun getFileForKey(key: String): File {
        val hashedKey = key.toSha256()
        // The same key always maps to the same file. For example, key "user" becomes "cache_" plus
        // 64 hex characters plus ".txt".
        return File(baseDir, "cache_$hashedKey.txt")
    }

    /** 转换为SHA-256哈希 */
    private fun String.toSha256(): String {
        return try {
            // "%02x" writes each of the 32 digest bytes as two lowercase hex digits, which gives a
            // fixed 64-character name.
            MessageDigest.getInstance("SHA-256")
                .digest(this.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            this // 回退到原始字符串
        }
    }
}
