/*
 * Lets the user edit an album of up to nine photos and save the changes to the server. The adapter
 * holds the items, and each add or removal calls back here to refresh the "n/9" counter in the
 * title. initView first shows the album cached on UserEntity, then replaces it with the one
 * returned by myInfo. onNext sends deletions and uploads together. Only when every request
 * succeeds does it copy the adapter's list back to UserEntity and close the screen.
 */
package com.garvinix.imsearch.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.databinding.ListWithTitleBinding
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.exception.BusinessException
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.adapter.PhotoUploadAdapter
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import com.garvinix.imsearch.viewmodel.UploadViewModel
import io.reactivex.rxjava3.core.Observable

class PhotoUploadActivity : BindingActivity<ListWithTitleBinding>(R.layout.activity_photo_upload, "上传照片"), PhotoUploadAdapter.AlbumChangeListener {

    private val viewModelLazy: Lazy<UploadViewModel> = lazy { ViewModelProvider(this).get(UploadViewModel::class.java) }
    private val adapter: PhotoUploadAdapter = PhotoUploadAdapter(9)

    /**
     * A last item whose id is 0 is left out of the count. Four items ending in an id-0 entry show
     * "3/9", while four items ending in any other id show "4/9". The adapter must hold at least
     * one item.
     */
    fun updateCountText() {
        val lastAlbum: AlbumEntity = adapter.getItem(adapter.itemCount - 1)
        if (lastAlbum.id == 0L) {
            binding.titleText.text = "${adapter.itemCount - 1}/9"
        } else {
            binding.titleText.text = "${adapter.itemCount}/9"
        }
    }

    override fun onItemAdded(entity: AlbumEntity) {
        updateCountText()
    }

    override fun onItemRemoved(entity: AlbumEntity) {
        updateCountText()
    }

    fun onNext(v: View) {
        // state 2: removed locally, state 1: added locally
        val toDel: List<AlbumEntity> = adapter.selectedItems.filter { it.state == 2 }
        val toAdd: List<AlbumEntity> = adapter.selectedItems.filter { it.state == 1 }

        // Deletions and upload-then-add chains run at the same time. Each chain uploads the
        // entity's url through the view model, then registers the returned string with addAlbum.
        val tasks = Observable.merge(
            Observable.fromIterable(toDel).flatMap {
                deleteAlbum(it)
            },
            Observable.fromIterable(toAdd).flatMap { uploadImage(this, it) }.flatMap { addAlbum(it) }
        )

        tasks
            .subscribeOnIoObserveOnMain()
            .withLoading(this)
            .toList()
            .toObservable()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { results ->
                val successCount = results.count { isOkResult(it) }
                // Success needs one ok result per request. With nothing to add or delete, 0 equals
                // 0 and the screen closes straight away.
                if (successCount == toDel.size + toAdd.size) {
                    // Entries with id -1 are dropped before the list is stored on UserEntity.
                    UserEntity.instance.my_album = adapter.data.filter { it.id != -1L }.toList()
                    finish()
                } else {
                    throw BusinessException(0, "上传失败，请重试")
                }
            }
    }

    override fun initView() {
        binding.list.adapter = adapter
        binding.list.addItemDecoration(SpacingItemDecoration(edgeVertical = 10))
        // The cached album is shown first so the screen is filled before the network reply
        // arrives.
        adapter.setList(UserEntity.instance.my_album.toList())
        adapter.listener = this
        updateCountText()
        Api.Companion.api.myInfo()
            .subscribeOnIoObserveOnMain()
            .withLoading(this)
            .filter { isOkResult(it) }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                UserEntity.instance.my_album = it.data.me.my_album
                adapter.setList(UserEntity.instance.my_album.toList())
                updateCountText()
            }
    }

    companion object {
        private fun isOkResult(result: ApiResult<*>): Boolean {
            return result.isOk
        }

        private fun deleteAlbum(entity: AlbumEntity): Observable<ApiResult<Any>> {
            return Api.Companion.api.delAlbum(entity.id.toString())
                .map { result: ApiResult<Any> ->
                    if (result.isOk) {
                        // Resetting state to 0 on success means a retry through onNext resends
                        // only the entries whose requests did not succeed.
                        entity.state = 0
                    }
                    result
                }
        }

        /**
         * Takes the activity as a parameter because companion functions have no instance. It pairs
         * the uploaded string with its entity so that addAlbum gets both.
         */
        private fun uploadImage(activity: PhotoUploadActivity, entity: AlbumEntity): Observable<Pair<String, AlbumEntity>> {
            return activity.viewModel.upload(entity.url).map { s: String ->
                return@map Pair<String, AlbumEntity>(s, entity)
            }
        }

        private fun addAlbum(pair: Pair<String, AlbumEntity>): Observable<ApiResult<Any>> {
            return Api.Companion.api.addAlbum(pair.first, pair.second.url_type)
                .map { result: ApiResult<Any> ->
                    if (result.isOk) {
                        // Marks the added entry as saved, so the state 1 filter in onNext no
                        // longer picks it up.
                        pair.second.state = 0
                    }
                    result
                }
        }
    }

    /**
     * The view model is created on first access through ViewModelProvider, scoped to this
     * activity.
     */
    val viewModel: UploadViewModel get() = viewModelLazy.value
}
