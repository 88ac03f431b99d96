/*
 * Styles a menu item's title as a Spannable whose spans cover the whole text: 80% relative size,
 * the MenuTextStyle text appearance and the given foreground colour. A null title becomes an empty
 * string, so the spans then cover no characters.
 */
@file:JvmName("FontUtilsKt")

package com.brirovio.share.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TextAppearanceSpan
import android.view.MenuItem

import com.brirovio.share.R

fun setMenuText(menuItem: MenuItem, context: Context, screenTitle: String?, color: Int) {
    val menuTitle: Spannable = SpannableString(screenTitle ?: "")
    menuTitle.setSpan(RelativeSizeSpan(0.8f), 0, menuTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    menuTitle.setSpan(TextAppearanceSpan(context, R.style.MenuTextStyle), 0, menuTitle.length, 0)
    menuTitle.setSpan(ForegroundColorSpan(color), 0, menuTitle.length, 0)
    menuItem.setTitle(menuTitle)
}
