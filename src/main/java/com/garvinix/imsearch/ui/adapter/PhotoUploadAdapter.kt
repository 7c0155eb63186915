/*
 * Keeps an editable grid of up to maxCount photos and videos, with an add-button row at the end.
 * Tapping the add row opens ImagePickerDialog, whose result comes back through onImagesPicked and
 * is inserted just before that row. Tapping a remove button drops its row. Both paths record the
 * entity in selectedItems, tell listener and call refreshPlaceholder, so the add row shows only
 * while there is room. Rows with id 0 are drawn as the add button and left out of the preview
 * list.
 */
package com.garvinix.imsearch.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.config.SelectMimeType
import com.garvinix.imsearch.R
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.ui.AlbumPreviewActivity
import com.garvinix.imsearch.ui.dialog.ImagePickerDialog
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.DialogHelper
import com.garvinix.imsearch.util.setDebouncedClickListener
import java.util.Locale

open class PhotoUploadAdapter(
    private var maxCount: Int = 9,
    private var selectionMode: Int = if (PrefsManager.getInstance().hiddenFirePic) 1 else 0,
    private var pickerType: Int = SelectMimeType.ofAll(),
    layoutId: Int = R.layout.item_upload_photo
) : BaseQuickAdapter<AlbumEntity, BaseViewHolder>(layoutId), ImagePickerDialog.PickerListener {

    /**
     * Called for each entity added through the picker and each entity removed with its remove
     * button, after the list has already changed.
     */
    interface AlbumChangeListener {
        fun onItemAdded(item: AlbumEntity)
        fun onItemRemoved(item: AlbumEntity)
    }

    private val placeholder = AlbumEntity()
    /**
     * Holds picked entities and removed entities whose id is not -1. The same objects are stored,
     * so later changes to url_type or state show up here too.
     */
    val selectedItems: MutableList<AlbumEntity> = mutableListOf()

    var listener: AlbumChangeListener? = null

    /**
     * The add row goes straight into the backing list so a new adapter shows it before any setList
     * call.
     */
    init {
        // 添加按钮占位项
        data.add(placeholder)
    }

    private fun refreshPlaceholder() {
        // With maxCount 9, nine media rows plus the add row make 10, so the add row is removed. If
        // it is missing and fewer than maxCount rows remain, for example 8 after a removal, a new
        // default AlbumEntity is appended to serve as the add row.
        if (getDefItemCount() == maxCount + 1) {
            remove(placeholder)
        } else {
            if (data.indexOf(placeholder) == -1 && getDefItemCount() < maxCount) {
                addData(AlbumEntity())
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AlbumEntity) {
        // Both branches set the visibility of every view because holders are recycled between the
        // add row and media rows.
        if (item.id == 0L) {
            holder.itemView.visibility = View.VISIBLE
            holder.setGone(R.id.iv_hot, true)
            holder.setGone(R.id.iv_play, true)
            holder.setGone(R.id.btn_remove, true)

            Glide.with(context)
                .load(R.drawable.icon_add)
                .transforms(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, 8f)))
                .placeholder(R.drawable.ic_def_corner_8)
                .into(holder.getView<ImageView>(R.id.image))

            holder.itemView.setDebouncedClickListener {
                openImagePicker()
            }
        } else {
            holder.itemView.visibility = View.VISIBLE
            holder.setVisible(R.id.btn_remove, true)
            if (item.isImage) {
                holder.setGone(R.id.iv_play, true)
            } else {
                holder.setVisible(R.id.iv_play, true)
            }
            if (item.isPrivate) {
                holder.setVisible(R.id.iv_hot, true)
            } else {
                holder.setGone(R.id.iv_hot, true)
            }
            val image: ImageView = holder.getView(R.id.image)
            Glide.with(context)
                .load(item.url)
                .transforms(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, 8f)))
                .placeholder(R.drawable.ic_def_corner_8)
                .into(image)

            holder.getView<View>(R.id.btn_remove).setDebouncedClickListener {
                // id 为 -1 的是本地新选的条目
                if (item.id != -1L) {
                    // An entity that came from the caller is marked state 2 and kept in
                    // selectedItems so its removal is recorded. A locally picked one is only
                    // marked -1, and it is already in selectedItems from onImagesPicked.
                    item.state = 2
                    selectedItems.add(item)
                } else {
                    item.state = -1
                }
                // The position is read when the click happens, because earlier removals and
                // inserts shift rows after binding.
                this.removeAt(holder.bindingAdapterPosition)
                listener?.onItemRemoved(item)
                refreshPlaceholder()
            }

            holder.itemView.setDebouncedClickListener {
                AlbumPreviewActivity.start(
                    context,
                    ArrayList(this.data.filter {
                        it.id != 0L
                    }),
                    holder.absoluteAdapterPosition,
                    2
                )
            }
        }
    }

    private fun openImagePicker() {
        val imagePickerDialog = ImagePickerDialog.newInstance(pickerType)
        // The picked paths come back through onImagesPicked on this adapter.
        imagePickerDialog.setPickerListener(this)
        // The cast needs the adapter's context to be a FragmentActivity; with any other context it
        // throws ClassCastException.
        imagePickerDialog.show(
            (context as FragmentActivity).supportFragmentManager,
            "picker-dialog"
        )
    }

    override fun onImagesPicked(paths: List<String>) {
        if (!paths.isNullOrEmpty()) {
            // Only the first path is used, so each call adds one entity.
            val entity = AlbumEntity(paths.first(), -1, null, paths.first(), 0, 1)
            // 3: 视频, 0: 照片
            entity.url_type = if (paths.first().lowercase(Locale.getDefault()).endsWith("mp4"))
                // The ending is compared after lowercasing, so a path ending in MP4 also counts as
                // a video; any other ending counts as a photo.
                3
            else
                0
            // Inserting at the last index puts the new entity just before the add row. With three
            // media rows and the add row, position is 3 and the add row moves to index 4.
            val position = getDefItemCount() - 1
            this.addData(position, entity)
            // selectionMode defaults to 0 unless hiddenFirePic is set in PrefsManager, and in that
            // case no prompt is shown.
            if (selectionMode == 0) {
                // The dialog does not block. The lines after it run at once, so the entity is
                // already in selectedItems and has been reported to listener before the user
                // answers.
                DialogHelper.showHtmlDialog(
                    context,
                    "提示",
                    if (entity.url_type == 0) "是否为阅后即焚照片" else "是否为阅后即焚视频",
                    "是",
                    "否",
                    false,
                    { _, _ ->
                        // 标记为阅后即焚：照片 0 -> 2，视频 3 -> 5
                        if (entity.url_type == 0) {
                            entity.url_type = 2
                        } else if (entity.url_type == 3) {
                            entity.url_type = 5
                        }
                        // Redraws the inserted row so that convert picks up the changed url_type.
                        notifyItemChanged(position)
                        refreshPlaceholder()
                    },
                    { di, _ ->
                        di?.dismiss()
                    })
            }
            refreshPlaceholder()
            selectedItems.add(entity)
            listener?.onItemAdded(entity)
        }
    }

    /**
     * A non-null list shorter than maxCount gets the placeholder appended before it is passed on.
     * With maxCount 9, a list of 8 shows 9 rows and a list of 9 shows no add button. The caller's
     * list is copied, not changed; null is passed on as is.
     */
    override fun setList(list: Collection<AlbumEntity>?) {
        val items = list?.toMutableList()
        if (items != null) {
            if (items.size < maxCount) items.add(placeholder)
        }
        super.setList(items)
    }
}
