/*
 * Shows the rating summary a user has received, with the user passed in as a parcelable. The
 * layout is bound to an average score, and EstimateAdapter gets a list of four category scores in
 * a fixed order. When the user or its received_estimate is null, every score shown falls back to
 * 0.
 */
package com.garvinix.imsearch.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.DialogMyEstimateBinding
import com.garvinix.imsearch.entity.EstimateItemEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.adapter.EstimateAdapter
import com.garvinix.imsearch.util.setDebouncedClickListener

class MyEstimateDialog : DialogFragment() {

    private lateinit var binding: DialogMyEstimateBinding

    private val model by lazy {
        requireArguments().getParcelable<UserEntity>("model")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.dialog_my_estimate, container, true)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        binding.setAvgScore(model?.received_estimate?.avg_score?: 0f)
        // The fixed labels pair in order with body, face, humour and patient scores. For example,
        // a null model gives four rows that are all scored 0.
        binding.recyclerView.adapter = EstimateAdapter(mutableListOf(
            EstimateItemEntity("身材", model?.received_estimate?.body_score?: 0f),
            EstimateItemEntity("颜值", model?.received_estimate?.face_score?: 0f),
            EstimateItemEntity("有趣", model?.received_estimate?.humour_score?: 0f),
            EstimateItemEntity("耐心", model?.received_estimate?.patient_score?: 0f),
        ), true)
    }

    companion object Factory {
        fun newInstance(model: UserEntity): MyEstimateDialog {
            val args = Bundle()
            args.putParcelable("model", model)
            val fragment = MyEstimateDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
