/*
 * Builds the styled text pieces that ViewPagerAdapter joins into its onboarding subtitles.
 * createBulletText turns one paragraph into a bulleted, indented line. createClickableSpan looks
 * for fixed phrases in a paragraph and marks them as white, bold, underlined links that open a web
 * page through an ACTION_VIEW intent. Both return a new SpannableString, so the caller can append
 * results in order. The links only react to taps in a TextView that uses LinkMovementMethod.
 */
package com.bribeno.morpheusmobile.ui.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.bribeno.morpheusmobile.R

/**
 * Both spans cover the whole text. BulletSpan draws a white bullet with a 10-pixel gap before the
 * text, and LeadingMarginSpan.Standard adds a 10-pixel leading margin alongside it. With
 * SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either end stays outside the spans.
 */
internal fun createBulletText(context: Context, text: String): SpannableString {
    val bulletSpan = SpannableString(text)
    val bulletCharSpan = BulletSpan(10, ContextCompat.getColor(context, R.color.white))
    val leadingMarginSpan = LeadingMarginSpan.Standard(10)

    bulletSpan.setSpan(bulletCharSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    bulletSpan.setSpan(leadingMarginSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return bulletSpan
}

/**
 * Returns the text unstyled when neither phrase appears. The cases are exclusive: a paragraph
 * containing "Click here" is never checked for the second phrase.
 */
internal fun createClickableSpan(context: Context, text: String): SpannableString {
    val spannableString = SpannableString(text)

    if (text.contains("Click here")) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The intent is started through the context captured at creation, which is the
                // adapter's context.
                val url = "https://onboarding.example/"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            }
        }

        val colorSpan = ForegroundColorSpan(Color.WHITE)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val underlineSpan = UnderlineSpan()

        // Only the first occurrence is styled, because the range comes from indexOf. In "Setup.
        // Click here to read more", indexOf gives 7, so all four spans cover 7 until 17.
        spannableString.setSpan(clickableSpan, text.indexOf("Click here"), text.indexOf("Click here") + "Click here".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(colorSpan, text.indexOf("Click here"), text.indexOf("Click here") + "Click here".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(boldSpan, text.indexOf("Click here"), text.indexOf("Click here") + "Click here".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(underlineSpan, text.indexOf("Click here"), text.indexOf("Click here") + "Click here".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else if (text.contains("can be found here")) {
        val secondClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "https://play.google.com/store/apps/collection/promotion_all__health_connect"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            }
        }

        // Each range gets its own span objects, because setting one span instance twice on a
        // Spannable moves it rather than adding a second copy.
        val hereColorSpan = ForegroundColorSpan(Color.WHITE)
        val secondColorSpan = ForegroundColorSpan(Color.WHITE)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val secondBoldSpan = StyleSpan(Typeface.BOLD)
        val underlineSpan = UnderlineSpan()

        // The branch checks only for "can be found here", so this range relies on the paragraph
        // also containing "this list".
        spannableString.setSpan(secondClickableSpan, text.indexOf("this list"), text.indexOf("this list") + "this list".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(secondColorSpan, text.indexOf("this list"), text.indexOf("this list") + "this list".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(secondBoldSpan, text.indexOf("this list"), text.indexOf("this list") + "this list".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(underlineSpan, text.indexOf("this list"), text.indexOf("this list") + "this list".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // This is a second link in the same paragraph. indexOf places it on the first "here" in
        // the paragraph.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "https://health.google/health-connect-android/"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            }
        }

        // This link gets its own underline span, so "this list" keeps its underline
        spannableString.setSpan(clickableSpan, text.indexOf("here"), text.indexOf("here") + "here".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The remaining three spans use the same range as the link, so the tappable area and its
        // styling match.
        spannableString.setSpan(hereColorSpan, text.indexOf("here"), text.indexOf("here") + "here".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(boldSpan, text.indexOf("here"), text.indexOf("here") + "here".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), text.indexOf("here"), text.indexOf("here") + "here".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // The caller appends this SpannableString to a builder, which keeps the spans it carries.
    return spannableString
}
