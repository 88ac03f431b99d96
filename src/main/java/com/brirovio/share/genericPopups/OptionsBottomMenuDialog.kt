/*
 * Lists each option as a tappable row in a bottom sheet and hands the tapped option to the
 * listener before closing. Rows are built in onCreate from the options list. Each row's label
 * (toString) decides its styling: a label equal to the previous selection is marked selected and
 * bold, and one equal to the red value gets red text. The setters only store state that onCreate
 * reads, so they take effect only if called before the sheet is first shown.
 */
package com.brirovio.share.genericPopups

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brirovio.share.R
import com.brirovio.share.databinding.BottomSheetMenuListBinding
import com.brirovio.share.databinding.ItemOptionMenuBinding

open class OptionsBottomMenuDialog<T>(context: Context, private val title : String?, private val options: ArrayList<T>,
                                       private val listener : (T) -> Unit) : BottomSheetDialog(context) {
    val binding : BottomSheetMenuListBinding = BottomSheetMenuListBinding.inflate(LayoutInflater.from(context))
    private var valueToBeRed: String? = null
    private var prevSelectedValue : String? = null
    private var styleWithoutTickIcon : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSheetTitle()
        setLists()
    }

    private fun setSheetTitle() {
        // A null or blank title hides the title view instead of showing empty text.
        if (title == null || title.isBlank()){
            binding.tvTitle.visibility  = View.GONE
        }else {
            binding.tvTitle.text = title
        }
    }

    private fun setLists() {
            // Clearing first ensures the container holds only the rows built from this options
            // list.
            binding.rgOptions.removeAllViews()
            options.forEach {
                addOptionView(it)
            }
    }

    private fun addOptionView(option: T) {
        val bind = ItemOptionMenuBinding.inflate(layoutInflater)

        bind.tvMenu.text = option.toString()

        makeValueSelected(option.toString(), bind)
        makeValueRed(option.toString(), bind)

        if (styleWithoutTickIcon){
            bind.tvMenu.setCompoundDrawables(null, null, null, null)
        }

        // The option itself is stored on the row so the click handler can hand it back. The cast
        // to T is unchecked, and any exception from the cast or the listener is printed and
        // swallowed, after which the sheet still closes.
        bind.tvMenu.tag = option
        bind.tvMenu.setOnClickListener {
            try {
                @Suppress("UNCHECKED_CAST")
                listener((it.tag) as T)
            }catch (e : Exception){
                e.printStackTrace()
            }
            dismiss()
        }
        binding.rgOptions.addView(bind.root)
    }

    private fun makeValueRed(option : String, bind: ItemOptionMenuBinding) {
        // Matching is by label text, so every option with the same label turns red; a null or
        // empty value matches none.
        if (!valueToBeRed.isNullOrEmpty() && valueToBeRed == option){
            bind.tvMenu.setTextColor(ContextCompat.getColor(context, R.color.red_50_F23100))
        }
    }

    private fun makeValueSelected(option : String, bind: ItemOptionMenuBinding) {
        if (!prevSelectedValue.isNullOrEmpty() && prevSelectedValue == option){
            bind.tvMenu.isSelected = true
            bind.tvMenu.typeface = ResourcesCompat.getFont(context, R.font.noto_sans_bold)
        }else {
            bind.tvMenu.typeface = ResourcesCompat.getFont(context, R.font.noto_sans_regular)
        }
    }


    fun setPreviousSelectedValue(value: String?){
        this.prevSelectedValue = value
    }

    fun valueToBeRed(value: String?){
        this.valueToBeRed = value
    }

    fun setStyleWithoutTickIcon(){
        this.styleWithoutTickIcon = true
    }
}
