/*
 * Static file helpers: copying a file, measuring a file or a directory tree, formatting byte
 * counts, copying a bundled asset into the external cache, writing a list file, and turning a path
 * into a shareable Uri. Sizes flow from getFileOrFilesSize through getFileSize or the recursive
 * getFileSizes into the private FormetFileSize, which scales by one of the SIZETYPE constants.
 * copy2Memory and createInputFile both write into context.externalCacheDir, and createInputFile
 * runs each path through getFileName. No state is kept between calls.
 */
package cn.weldetor.base.utils

import android.content.Context
import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Locale

object FileUtils {
    const val SIZETYPE_B: Int = 1 //获取文件大小单位为B的double值
    const val SIZETYPE_KB: Int = 2 //获取文件大小单位为KB的double值
    const val SIZETYPE_MB: Int = 3 //获取文件大小单位为MB的double值
    const val SIZETYPE_GB: Int = 4 //获取文件大小单位为GB的double值

    fun fileCopy(source: String?, desePath: String?): Boolean {
        try {
            // Returns false when the copy fails, e.g. on a missing source or an unwritable
            // destination.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val srcFile: File = File(source)
                val desFile: File = File(desePath)
                Files.copy(
                    srcFile.toPath(),
                    desFile.toPath(),
                    StandardCopyOption.REPLACE_EXISTING
                )
            } else {
                // Below API 26 java.nio.file is unavailable, so channels are used instead.
                // FileOutputStream truncates an existing destination, which matches
                // REPLACE_EXISTING, and each use block closes its channel.
                val srcFile: FileChannel = FileInputStream(source).channel
                srcFile.use {
                    val desFile: FileChannel = FileOutputStream(desePath).channel
                    desFile.use { desFile.transferFrom(srcFile, 0, srcFile.size()) }
                }
            }
            return true
        } catch (e: IOException) {
            return false
        }
    }

    /**
     * Any exception while measuring yields 0.0 instead of propagating. A missing file counts as 0
     * bytes.
     */
    fun getFileOrFilesSize(filePath: String?, sizeType: Int): Double {
        val file: File = File(filePath)
        var blockSize: Long = 0
        try {
            if (file.isDirectory) {
                blockSize = getFileSizes(file)
            } else {
                blockSize = getFileSize(file)
            }
        } catch (e: Exception) {
            return 0.0
        }
        return FormetFileSize(blockSize, sizeType)
    }

    private fun getFileSize(file: File): Long {
        val size: Long
        if (file.exists()) {
            // The size is the byte count the stream reports as available.
            size = FileInputStream(file).use { it.available().toLong() }
        } else {
            size = 0
        }
        return size
    }

    private fun getFileSizes(f: File): Long {
        var size: Long = 0
        val flist: Array<File> = f.listFiles()
        for (i in flist.indices) {
            if (flist[i].isDirectory) {
                // Subdirectories recurse, so the total covers every nested file.
                size = size + getFileSizes(flist[i])
            } else {
                size = size + getFileSize(flist[i])
            }
        }
        return size
    }

    /**
     * 转换文件大小
     */
    fun FormetFileSize(fileS: Double): String {
        val df: DecimalFormat = DecimalFormat("#.00")
        // Picks the largest unit the value reaches. For example, 1536.0 is under 1048576, so it
        // prints 1536/1024 as 1.50KB.
        return if (fileS == 0.0) "0B"
        else if (fileS < 1024) df.format(fileS) + "B"
        else if (fileS < 1048576) df.format(fileS / 1024.toDouble()) + "KB"
        else if (fileS < 1073741824) df.format(fileS / 1048576.toDouble()) + "MB"
        else df.format(fileS / 1073741824.toDouble()) + "GB"
    }

    /**
     * 转换文件大小,指定转换的类型
     */
    private fun FormetFileSize(fileS: Long, sizeType: Int): Double {
        // A decimal point in every locale, so toDouble() below can read the string back.
        val df: DecimalFormat = DecimalFormat("#.00", DecimalFormatSymbols(Locale.ROOT))
        // Scales by the requested unit and round-trips through two decimals. For example, 1572864
        // with SIZETYPE_MB becomes "1.50" and then 1.5. An unknown type gives 0.0.
        return when (sizeType) {
            SIZETYPE_B -> df.format(fileS.toDouble()).toDouble()
            SIZETYPE_KB -> df.format(fileS / 1024.toDouble()).toDouble()
            SIZETYPE_MB -> df.format(fileS / 1048576.toDouble()).toDouble()
            SIZETYPE_GB -> df.format(fileS / 1073741824.toDouble()).toDouble()
            else -> 0.0
        }
    }

    fun copy2Memory(context: Context, fileName: String?): String {
        try {
            val dir: File = context.externalCacheDir!!
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val outFile = File(dir, fileName)
            Log.d("==>>>>", outFile.absolutePath)
            // If the empty file cannot be created, the path is still returned but nothing is
            // copied.
            if (!outFile.exists()) {
                val res: Boolean = outFile.createNewFile()
                if (!res) {
                    return outFile.absolutePath
                }
            } else {
                //已存在且大于10字节时不再复制
                if (outFile.length() > 10) {
                    return outFile.absolutePath
                }
            }
            // Streams the asset in 1024-byte chunks. An IOException anywhere returns an empty
            // string instead of a path.
            val input: InputStream = context.assets.open(fileName!!)
            val out = FileOutputStream(outFile)
            try {
                val buffer: ByteArray = ByteArray(1024)
                var read: Int
                while (input.read(buffer).also { read = it } != -1) {
                    out.write(buffer, 0, read)
                }
                out.flush()
            } finally {
                input.close()
                out.close()
            }
            return outFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }

    fun getFileName(filePath: String): String {
        // For /a/b/c.txt this gives c.txt. With no separator, lastIndexOf gives -1, and -1 + 1 =
        // 0, so the whole string is returned.
        return filePath.substring(filePath.lastIndexOf(File.separator) + 1)
    }

    /**
     * Writes one "file <name>" line per path, using names only, into input.txt and returns its
     * absolute path, or null on IOException.
     */
    fun createInputFile(context: Context, vararg filePath: String): String? {
        val outFile: File = File(context.externalCacheDir, "input.txt")
        var content: String = ""
        for (file: String in filePath) {
            content += "file ${getFileName(file)}\n"
        }
        if (!outFile.exists()) {
            try {
                outFile.createNewFile()
                val aFile: RandomAccessFile = RandomAccessFile(outFile, "rwd")
                aFile.seek(outFile.length())
                aFile.write(content.toByteArray())
                aFile.close()

                return outFile.absolutePath
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        } else {
            // An existing input.txt is deleted and the call repeats, so entries from an earlier
            // call are replaced rather than appended to.
            outFile.delete()
            return createInputFile(context, *filePath)
        }

    }

    fun toUri(activity: Context, path: String?): Uri {
        // From API 24, FileProvider builds a content Uri. This needs a provider declared with the
        // authority packageName + ".fileprovider". Older versions get a file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(
                activity,
                activity.applicationInfo.packageName + ".fileprovider",
                File(path)
            )
        } else {
            return Uri.fromFile(File(path))
        }
    }

}
