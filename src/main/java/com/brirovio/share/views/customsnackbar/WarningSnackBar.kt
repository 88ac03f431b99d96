/*
 * Shows a Material snackbar whose default content is covered by an inflated custom layout with a
 * message, an action link and a close icon. The Builder gathers the root view and message, plus an
 * optional duration (short by default) and an optional click listener, and build creates the
 * instance. Nothing is shown until show is called.
 */
package com.brirovio.share.views.customsnackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.brirovio.share.R

class WarningSnackBar private constructor(
    private val rootView: View,
    private val message: String,
    private val duration: Int,
    private val buttonClickListener: View.OnClickListener?
) {
    private var snackBar: Snackbar? = null

    fun show() {
        val inflater = LayoutInflater.from(rootView.context)
        // rootView must be a ViewGroup or this cast throws; attachToRoot is false because the
        // layout is added to the snackbar's own layout below.
        val layout = inflater.inflate(R.layout.custom_snackbar, rootView as ViewGroup,false)
        snackBar = Snackbar.make(rootView,"",duration)
        // Clearing the padding lets the custom layout reach the snackbar's edges.
        snackBar?.view?.setPadding(0,0,0,0)
        val snackBarLayout = snackBar?.view as Snackbar.SnackbarLayout
        // Index 0 places the custom layout ahead of the snackbar's built-in children.
        snackBarLayout.addView(layout,0)
        layout.findViewById<TextView>(R.id.tv_title).text = message
        // The listener runs first and the bar is dismissed afterwards, so the bar still closes
        // when no listener was set.
        layout.findViewById<TextView>(R.id.tv_learnMore).setOnClickListener {
            buttonClickListener?.onClick(it)
            snackBar?.dismiss()
        }
        layout.findViewById<ImageView>(R.id.closeIcon).setOnClickListener{
            snackBar?.dismiss()        }

        snackBar?.show()
    }

    fun dismiss() {
        snackBar?.dismiss()
        // Clearing the reference makes a second dismiss before the next show do nothing.
        snackBar = null
    }

    class Builder(private val rootView: View, private val message: String) {
        private var duration: Int = Snackbar.LENGTH_SHORT
        private var buttonClickListener: View.OnClickListener? = null

        fun setDuration(duration: Int): Builder {
            this.duration = duration
            return this
        }

        fun setButtonClickListener(listener: View.OnClickListener): Builder {
            this.buttonClickListener = listener
            return this
        }

        fun build(): WarningSnackBar {
            return WarningSnackBar(rootView,message, duration, buttonClickListener)
        }
    }
}
