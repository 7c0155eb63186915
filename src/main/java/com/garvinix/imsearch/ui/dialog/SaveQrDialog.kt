/*
 * Shows a QR code image loaded from a URL, with a title and subtitle, and lets the user save it to
 * the gallery. Arguments set by newInstance are read lazily, and built-in texts replace an empty
 * or missing title or subtitle. Tapping the save button downloads the image as base64 on an IO
 * thread behind a loading indicator, then requests storage permission. onPermissionResult takes
 * the permission answer together with that data, decodes it, has Glide write it to a file and
 * saves that file before closing. Both Rx chains are disposed when the fragment is destroyed.
 */
package com.garvinix.imsearch.ui.dialog

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.DialogSaveQrBinding
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.ImageSaver
import com.hjq.permissions.XXPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SaveQrDialog: DialogFragment() {

    private lateinit var binding: DialogSaveQrBinding

    /**
     * Read on first access, so requireArguments throws if the fragment was created without
     * arguments; newInstance always sets all three keys.
     */
    private val title by lazy { requireArguments().getString("title") }
    private val subTitle by lazy { requireArguments().getString("subTitle") }
    private val qrUrl by lazy { requireArguments().getString("qrUrl") }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_save_qr, null, false)
        dialog.setContentView(binding.root)

        binding.tvTitle.text = if (title.isNullOrEmpty()) "领取福利" else title
        binding.tvSubTitle.text = if (subTitle.isNullOrEmpty()) "使用微信扫码，第一时间获取活动信息。" else subTitle

        // A failed load shows the error drawable; the corner radius is 10 dp converted to pixels
        // for the current screen density.
        Glide.with(requireContext()).load(qrUrl)
            .placeholder(R.drawable.ic_def_rect_image)
            .error(R.drawable.ic_def_image_error)
            .transform(CenterCrop(), RoundedCorners( DensityUtils.dpToPx(requireContext(),10f)))
            .into(binding.ivQr)

        binding.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        binding.onNext.setDebouncedClickListener {
            // An empty or missing URL makes the button do nothing, which also keeps the non-null
            // assertion on the next line from failing.
            if (!TextUtils.isEmpty(qrUrl)){
                val downloadObservable = ImageSaver.downloadAsBase64(requireContext(), qrUrl!!)
                    .subscribeOn(Schedulers.io())

                val loadingObservable = with(RxUtils) { downloadObservable.withLoading(requireContext()) }

                val io2MainScheduler = loadingObservable.observeOn(AndroidSchedulers.mainThread())
                // The error handler is empty, so a failed download ends the chain with the dialog
                // still open and no message; a success passes the base64 string into the
                // permission request's callback.
                io2MainScheduler.autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe({ base64Data ->
                    XXPermissions.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(SaveQrDialogCallback(this, base64Data))
                }, { })
            }
        }

        return dialog
    }

    /** The storage permission's answer: with it the QR code (base64Data) is saved to the gallery. */
    fun onPermissionResult(base64Data: String, permissions: List<String>, all: Boolean) {
        // When not every permission is granted, the filter drops the value, the chain completes
        // empty and the dialog stays open.
        Observable.just(all)
            .filter{ all }
            .subscribeOn(Schedulers.io())
            .map {
                val imageData: ByteArray? = Base64.decode(base64Data, Base64.DEFAULT)
                // submit().get() blocks until Glide finishes, which is why this map runs on the IO
                // scheduler; the result is the file Glide wrote the decoded bytes to.
                Glide.with(this).downloadOnly().load(imageData).submit().get() // 同步获取
            }.observeOn(AndroidSchedulers.mainThread())
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe { result ->
                ImageSaver.saveImageToGallery(requireContext(), result)
                // Closes the dialog only after the save call has returned.
                dismissAllowingStateLoss()
            }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)

    }

    companion object {
        /**
         * @param title 标题
         * @param subTitle 副标题
         * @param qrUrl 二维码链接
         */
        fun newInstance(title: String,subTitle:String,qrUrl:String):SaveQrDialog{
            val args = Bundle().apply {
                putString("title",title)
                putString("subTitle",subTitle)
                putString("qrUrl",qrUrl)
            }
            val fragment = SaveQrDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
