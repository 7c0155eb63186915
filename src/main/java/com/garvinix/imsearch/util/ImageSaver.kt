/*
 * Copies an image file into the shared MediaStore images collection and turns a remote image into
 * a Base64 string. saveImageToGallery inserts a row, streams the file into it, and deletes the row
 * on an IOException. After a successful copy it reads the row's DATA column for a toast and then
 * asks the media scanner to scan the source path. downloadAsBase64 wraps a blocking Glide download
 * in an Observable and maps the downloaded file to Base64. Threading is left to whoever
 * subscribes.
 */
package com.garvinix.imsearch.util

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.provider.MediaStore
import android.util.Base64
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * 图片保存工具类
 */
object ImageSaver {

    /**
     * 保存图片到图库
     * @param context 上下文
     * @param file 图片文件
     */
    fun saveImageToGallery(context: Context, file: File) {
        val insertUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentValues = ContentValues().apply {
            // The name is a millisecond count plus ".jpeg", whatever the file's real format.
            put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis().toString() + ".jpeg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH is only supported from Android Q. Older versions store the image where
            // the provider chooses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/mask")
            }
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
        }
        
        // The !! throws a NullPointerException if the provider refuses the insert. The same holds
        // for openOutputStream below.
        val insertedUri = context.contentResolver.insert(insertUri, contentValues)!!
        try {
            context.contentResolver.openOutputStream(insertedUri)!!.use { fileOutputStream ->
                FileInputStream(file).use { fileInputStream ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // FileUtils.copy exists only from API 29. The older branch reads the whole
                        // file into memory first.
                        FileUtils.copy(fileInputStream, fileOutputStream)
                    } else {
                        fileOutputStream.write(fileInputStream.readBytes())
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Deleting the row leaves no empty gallery entry after a failed copy, and the return
            // skips the toast and the scan.
            context.contentResolver.delete(insertedUri, null, null)
            ToastUtils.showToast("保存失败")
            return
        }
        
        val cursor = context.contentResolver.query(insertedUri, null, null, null, null)
        if (cursor != null && cursor.moveToNext()) {
            // getColumnIndex returns -1 when the column is absent. The toast appears only for a
            // non-empty path.
            val ci = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (ci > -1) {
                val path = cursor.getString(ci)
                if (!path.isNullOrEmpty()) {
                    ToastUtils.showToast("图片已保存至:$path")
                }
            }
            cursor.close()
        }
        
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            arrayOf("image/jpeg")
        ) { path, uri -> onMediaScanned(path, uri) }
    }

    /**
     * 媒体扫描回调
     */
    private fun onMediaScanned(path: String?, uri: Uri?) {
    }

    /**
     * 从URL下载图片并转换为Base64
     * @param context 上下文
     * @param url 图片URL
     * @return Base64编码的字符串
     */
    fun downloadAsBase64(context: Context, url: String): Observable<String> {
        // get() blocks until Glide finishes, so subscribe on a background scheduler. An exception
        // thrown here reaches subscribers through onError.
        return Observable.create<File> { emitter ->
            emitter.onNext(
                Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit(500, 500)
                    .get()
            )
            emitter.onComplete()
        }.map { file ->
            FileInputStream(file).use { stream ->
                Base64.encodeToString(stream.readBytes(), Base64.NO_CLOSE)
            }
        }
    }
}
