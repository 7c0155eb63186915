/*
 * Second step of a profile verification flow, built around the user's photo album. On start the
 * current album is loaded from the server into a photo grid adapter. Adding or removing photos
 * turns the next-button state on once the grid holds four or more items. On next, photos flagged
 * for deletion are removed from the server and local photos are uploaded and registered. The
 * results are gathered, and only when every request succeeds does the screen move to step three or
 * step four, chosen by the hiddenWx preference. removeList and addList are filled by uploadAlbum
 * and then read by onNext's count check.
 */
package com.garvinix.imsearch.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.androidx.lifecycle.autoDispose
import com.luck.picture.lib.config.SelectMimeType
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.databinding.StepsBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.entity.MineEntity
import com.garvinix.imsearch.exception.ApiException
import com.garvinix.imsearch.exception.BusinessException
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.ui.adapter.BeautifulPhotoAdapter
import com.garvinix.imsearch.ui.adapter.PhotoUploadAdapter
import com.garvinix.imsearch.ui.dialog.LoadingDialog
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.viewmodel.UploadViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class PerfectFeManStepTwoActivity :
    BindingActivity<StepsBinding>(R.layout.activity_feman_verify_step_two, "魅力女生认证"),
    PhotoUploadAdapter.AlbumChangeListener {

    /**
     * Built once per activity instance, so hiddenFirePic is read only when the activity is
     * created.
     */
    private val photoAdapter: BeautifulPhotoAdapter =
        BeautifulPhotoAdapter(
            5,
            if (PrefsManager.getInstance().hiddenFirePic) 1 else 0,
            SelectMimeType.ofImage()
        )
    private val viewModel by lazy {
        ViewModelProvider(this)[UploadViewModel::class.java]
    }

    override fun initView() {
        // The same hiddenWx flag decides in onNext whether step three is skipped. These two views
        // are hidden together with that skip.
        if (PrefsManager.getInstance().hiddenWx) {
            binding.stepFourText.visibility = View.GONE
            binding.stepThreeImage.visibility = View.GONE
        } else {
            binding.stepFourText.visibility = View.VISIBLE
            binding.stepThreeImage.visibility = View.VISIBLE
        }

        binding.checked = false
        binding.imageList.adapter = photoAdapter
        photoAdapter.listener = this
        // Results that are not ok are dropped by the filter, leaving the grid empty with no
        // message. Only stream errors reach the toast.
        Api.Companion.api.myInfo().subscribeOnIoObserveOnMain()
            .withLoading(this@PerfectFeManStepTwoActivity)
            .filter(ApiResult<MineEntity>::isOk)
            .autoDispose(this@PerfectFeManStepTwoActivity, Lifecycle.Event.ON_DESTROY)
            .subscribe({ result ->
                photoAdapter.setList(result.data.me.album)
            }, { error ->
                error.message?.let { ToastUtils.showToast(it) }
            })
    }

    override fun onItemAdded(entity: AlbumEntity) {
        // Uses the same threshold as onNext's guard: three items gives false, four gives true.
        binding.checked = photoAdapter.itemCount > 3
    }

    override fun onItemRemoved(entity: AlbumEntity) {
        binding.checked = photoAdapter.itemCount > 3
    }

    var removeList = listOf<AlbumEntity>()
        private set
    var addList = listOf<AlbumEntity>()
        private set

    /**
     * Rebuilds removeList and addList from the adapter's current selection each time it is called.
     * Both lists are assigned before the observable is returned, so they are already set when
     * onNext's filter compares counts.
     */
    private fun uploadAlbum(): Observable<List<ApiResult<Any>>> {
        // state 2: photo to delete on the server
        removeList = photoAdapter.selectedItems
            .filter { item ->
                item.state == 2
            }
        // state 1: local photo still to upload
        addList = photoAdapter.selectedItems
            .filter { item ->
                item.state == 1
            }

        val observable1 = Observable.fromIterable(removeList)
            .flatMap { entity ->
                return@flatMap Api.Companion.api.delAlbum(entity.id.toString())
                    .map(deleteResultMapper(entity))
            }

        // Each local file is uploaded first, and the returned URL is paired with its entity so
        // addAlbum gets both the URL and the entity's url_type. flatMap does not keep order, so
        // results arrive in completion order.
        val observable2 = Observable.fromIterable(addList)
            .flatMap { entity ->
                return@flatMap viewModel.upload(entity.url)
                    .map { it to entity }
            }
            .flatMap { (url, entity) ->
                return@flatMap Api.Companion.api.addAlbum(url, entity.url_type)
                    .map(addResultMapper(url to entity))
            }

        // toList emits one list only after both streams complete. Any failed request errors the
        // whole stream instead. With nothing to delete or add, it emits an empty list.
        return Observable.merge(observable1, observable2)
            .toList()
            .toObservable()
    }

    companion object {

        private fun deleteResultMapper(
            entity: AlbumEntity
        ): (ApiResult<Any>) -> ApiResult<Any> = { result ->
            checkDeleteResult(entity, result)
        }

        private fun addResultMapper(
            pair: Pair<String, AlbumEntity>
        ): (ApiResult<Any>) -> ApiResult<Any> = { result ->
            checkAddResult(pair, result)
        }

        private fun checkDeleteResult(
            entity: AlbumEntity,
            result: ApiResult<Any>,
        ): ApiResult<Any> {
            // Throwing here turns a non-ok reply into a stream error, so onNext shows this message
            // instead of navigating.
            if (!result.isOk) throw ApiException("", "照片删除失败")
            // Resetting the state to 0 only after success keeps this photo out of both lists on a
            // retry. Photos that failed keep state 1 or 2 and are sent again on the next tap.
            entity.state = 0
            return result
        }

        private fun checkAddResult(
            pair: Pair<String, AlbumEntity>,
            result: ApiResult<Any>,
        ): ApiResult<Any> {
            if (!result.isOk) throw ApiException("", "照片上传失败")
            pair.second.state = 0
            return result
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onNext(view: View) {
        // Rejects fewer than four items before any network call and clears the checked state.
        if (photoAdapter.itemCount < 4) {
            ToastUtils.showToast("请上传3-5张相册")
            binding.checked = false
            return
        }
        uploadAlbum()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { LoadingDialog.show(this) }
            .filter { results ->
                // every delete and upload has to succeed
                val okCount = results.count { result -> result.isOk }
                // Every delete and add must produce an ok result. For example, one delete and two
                // adds need three ok results. An empty selection passes with 0 equal to 0.
                if (okCount != removeList.size + addList.size) {
                    throw BusinessException(0, "照片上传失败")
                }
                true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { LoadingDialog.dismissCurrent() }
            .autoDispose(this@PerfectFeManStepTwoActivity, Lifecycle.Event.ON_DESTROY)
            .subscribe({
                if (PrefsManager.getInstance().hiddenWx) {
                    startActivity(PerfectFeManStepFourActivity::class.java)
                } else {
                    startActivity(PerfectFeManStepThreeActivity::class.java)
                }
                // Finishing after starting the next step keeps this screen out of the back stack.
                finish()
            }, { error ->
                ToastUtils.showToast(error.message ?: "照片上传失败")
            })
    }
}
