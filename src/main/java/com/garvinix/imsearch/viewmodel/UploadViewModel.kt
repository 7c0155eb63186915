/*
 * Uploads a local file through the Qiniu UploadManager and returns a URL built from the upload
 * host and the stored file's hash. upload chains three steps. fetchUploadToken gets a token and
 * host from the server or reuses the cached pair, saveUploadToken stores them in the qToken and
 * host fields, and uploadWithToken wraps the callback-based put in an Observable. Once a token is
 * cached, later uploads on the same instance skip the server request.
 */
package com.garvinix.imsearch.viewmodel

import androidx.lifecycle.ViewModel
import com.google.gson.internal.LinkedTreeMap
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.Meta
import com.garvinix.imsearch.exception.ApiException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * 上传
 */
class UploadViewModel : ViewModel() {

    private var qToken = ""
    private var host = ""
    private val uploadConfig: Configuration = Configuration.Builder()
        .connectTimeout(90)           // 链接超时
        .useHttps(true)               // 是否使用https上传域名
        .useConcurrentResumeUpload(true) // 使用并发上传
        .concurrentTaskCount(3)       // 并发上传线程数量为3
        .responseTimeout(90)          // 服务器响应超时
        .recorder(null)           // recorder分片上传时，已上传片记录器。默认null
        .recorder(null, null) // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
        .build()
    private var uploadManager = UploadManager(uploadConfig)
    private val fetchUploadToken: ((Pair<String, String>) -> Observable<ApiResult<*>>) =
        { pair ->
            if (pair.first.isEmpty() && pair.second.isEmpty()) {
                // Only an empty cached pair triggers a server request. The map call widens the
                // result type to ApiResult<*>.
                Api.Companion.api.getUploadToken().map<ApiResult<*>> { it }
            } else {
                // The cached values are wrapped in a synthetic OK result with the same token/host
                // map shape, so saveUploadToken handles both branches the same way.
                val data = LinkedTreeMap<String, Any?>()
                data["token"]=pair.first
                data["host"]=pair.second
                Observable.just(
                    ApiResult(
                        data=data,
                        meta = Meta(code = 0, success = true)
                    )
                )
            }
        }

    private val saveUploadToken: ((ApiResult<*>) -> String) =
        { response ->
            if (response.isOk) {
                // The cast expects data to be a LinkedTreeMap, which is what Gson produces for
                // untyped JSON objects.
                host = (response.data as LinkedTreeMap<*, *>)["host"].toString()
                qToken = (response.data as LinkedTreeMap<*, *>)["token"].toString()
                qToken
            } else {
                throw ApiException("0", "上传失败")
            }
        }

    /**
     * putFile reads the qToken field set by saveUploadToken, not the token argument.
     */
    private val uploadWithToken: ((String, String) -> Observable<String>) = { path, token ->
        Observable.create<String> {
            putFile(path, it)
        }
    }

    private fun putFile(path: String, it: ObservableEmitter<String>) {
        uploadManager.put(path, null, qToken, { key, info, response ->
            run {
                println("key = [$key], info = [$info], response = [$response]")
                if (info.isOK) {
                    // On success this emits host, a slash and the hash: host h and hash abc give
                    // h/abc.
                    it.onNext("$host/${response.get("hash")}")
                } else {
                    it.onError(ApiException("1", "上传失败"))
                }
                it.onComplete()
            }
        }, null)
    }

    fun upload(path: String): Observable<String> {
        return Observable.just(Pair(qToken, host))
            .flatMap(fetchUploadToken)
            .map(saveUploadToken)
            .flatMap { uploadWithToken(path, it) }
    }
}
