/*
 * Bottom sheet that shows a title, a description and an optional image; its continue button closes
 * the sheet and then runs the callback.
 */
package com.brirovio.share.genericPopups

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brirovio.share.databinding.BottomSheetDialogInfoBinding

class InfoSheetDialog(context: Context, private val title : String, private val desc : String, private val listener : () -> Unit) : BottomSheetDialog(context) {
    val binding: BottomSheetDialogInfoBinding = BottomSheetDialogInfoBinding.inflate(layoutInflater)
    /**
     * Read only in onCreate, so setImageResource must be called before the dialog is first shown;
     * -1 means no image.
     */
    private var resId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.tvTitle.text = title
        binding.tvDesc.text = desc
        if (resId != -1){
            binding.ivInfo.visibility = View.VISIBLE
            binding.ivInfo.setImageResource(resId)
        }

        binding.btnContinue.setOnClickListener {
            // Dismissing first means the callback runs once the sheet is already closing.
            dismiss()
            listener()
        }

    }

    fun setImageResource(resId : Int){
        this.resId = resId
    }
}
