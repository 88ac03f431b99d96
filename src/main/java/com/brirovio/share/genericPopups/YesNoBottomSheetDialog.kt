/*
 * Asks a yes/no question in a bottom sheet and reports true or false to the listener after
 * closing. A blank title hides the heading. A blank left button text switches to a single-button
 * layout in which only the OK button shows; it is labelled with the right button text and reports
 * true. The secondary constructors fill the missing button texts with the default no/yes strings.
 */
package com.brirovio.share.genericPopups

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brirovio.share.R
import com.brirovio.share.databinding.BottomSheetYesNoBinding

class YesNoBottomSheetDialog(
    context: Context,
    private val title: String,
    private val msg: String,
    private val leftButtonText: String = context.getString(R.string.no),
    private val rightButtonText: String = context.getString(R.string.yes),
    private val listener: (Boolean) -> Unit
) : BottomSheetDialog(context) {
    /**
     * Inflated at construction, so setGravity and setTitleDrawableIcon work on the views whether
     * they are called before or after the sheet is shown.
     */
    val binding: BottomSheetYesNoBinding = BottomSheetYesNoBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        updateUI()
        clickListeners()
        if (isSingleButtonStyle()) {
            updateSingleStyleDesign()
        }
    }

    private fun updateUI() {
        if (isOnlyMessageStyle()) {
            binding.tvHeading.visibility = View.GONE
        } else {
            binding.tvHeading.text = title
        }
        binding.tvMsg.text = msg
        binding.btnLeft.text = leftButtonText
        binding.btnRight.text = rightButtonText
    }

    private fun clickListeners() {
        binding.btnLeft.setOnClickListener {
            dismiss()
            listener(false)
        }

        binding.btnRight.setOnClickListener {
            dismiss()
            listener(true)
        }

        // OK is visible only in the single-button layout and reports true, the same as the right
        // button.
        binding.btnOk.setOnClickListener {
            dismiss()
            listener(true)
        }
    }

    /**
     * Lets callers give only a left text and keep the default yes text; a blank left text here
     * selects the single-button layout.
     */
    constructor(context: Context, title: String, msg: String, leftButtonText: String, listener: (Boolean) -> Unit) : this (
        context, title, msg, leftButtonText, context.getString(R.string.yes), listener
    )

    constructor(context: Context, title: String, msg: String, listener: (Boolean) -> Unit) : this (
        context, title, msg, context.getString(R.string.no), context.getString(R.string.yes), listener
    )

    private fun isOnlyMessageStyle(): Boolean {
        return title.isBlank()
    }

    private fun isSingleButtonStyle(): Boolean {
        return leftButtonText.isBlank()
    }

    fun setGravity(gravity: Int) {
        binding.tvHeading.gravity = gravity
        binding.tvMsg.gravity = gravity
    }

    fun setTitleDrawableIcon(@DrawableRes iconRes: Int) {
        binding.tvHeading.setCompoundDrawablesWithIntrinsicBounds(iconRes,0,0,0)
    }

    private fun updateSingleStyleDesign() {
        binding.btnLeft.visibility = View.GONE
        binding.btnRight.visibility = View.GONE
        binding.btnOk.visibility = View.VISIBLE
        binding.btnOk.text = rightButtonText
    }
}
