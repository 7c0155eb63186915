/*
 * Shows a bottom sheet that offers close, take photo or pick from gallery, and passes the chosen
 * file's absolute path to an optional listener. The mime type given to newInstance is stored in
 * the fragment arguments and read lazily the first time a media button is tapped. Each media
 * button subscribes to a MediaHelper observable that is bound to this fragment's ON_DESTROY, so
 * the subscription ends when the fragment is destroyed. Every emitted file produces one callback
 * with a single-element list, followed by a dismissal.
 */
package com.garvinix.imsearch.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.config.SelectMimeType
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ThreeButtonBinding
import com.garvinix.imsearch.helper.MediaHelper
import com.garvinix.imsearch.util.setDebouncedClickListener

class ImagePickerDialog : BottomSheetDialogFragment() {
    interface PickerListener {
        fun onImagesPicked(paths: List<String>)
    }

    private lateinit var bindingView: ThreeButtonBinding
    /**
     * Falls back to SelectMimeType.ofAll() when the arguments lack the key; requireArguments
     * throws if no arguments were set, so instances should be built with newInstance.
     */
    private val mimeType by lazy {
        requireArguments().getInt(KEY_MIME_TYPE, SelectMimeType.ofAll())
    }

    /**
     * Nullable, so picked files are silently ignored when setPickerListener was never called.
     */
    private var pickerListener: PickerListener? = null

    companion object {
        const val KEY_MIME_TYPE = "mimeType"

        fun newInstance(mimeType: Int): ImagePickerDialog {
            return ImagePickerDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_MIME_TYPE, mimeType)
                }
            }
        }
    }

    fun setPickerListener(pickerListener: PickerListener) {
        this.pickerListener = pickerListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingView = DataBindingUtil.inflate(inflater, R.layout.dialog_image_picker, container, true)
        return bindingView.getRoot()
    }

    /**
     * Clears the sheet container's background so that only the inflated layout's own drawing
     * shows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet))!!.setBackgroundColor(0)

        bindingView.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        bindingView.btnTakePhoto.setDebouncedClickListener {
            val observable = MediaHelper.takePhoto(requireActivity(), mimeType)
            observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    pickerListener?.onImagesPicked(listOf(it.absolutePath))
                    dismissAllowingStateLoss()
                }
        }
        bindingView.btnOpenGallery.setDebouncedClickListener {
            val observable = MediaHelper.pickMedia(requireActivity(), mimeType)
            observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    pickerListener?.onImagesPicked(listOf(it.absolutePath))
                    dismissAllowingStateLoss()
                }
        }
    }
}
