package com.bribeno.morpheusmobile.ui.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.bribeno.morpheusmobile.databinding.FragmentCommonWebviewBinding
import com.bribeno.morpheusmobile.ui.common.BaseFragment

/**
 * A web page shown inside the app under its title, opened from a screen it goes back to (the
 * Learning center of the Menu). Back first walks back through the pages opened in the WebView.
 */
class CommonWebContentFragment : BaseFragment() {
    private lateinit var binding: FragmentCommonWebviewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommonWebviewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.showWebContent(requireArguments()) { requireActivity().onBackPressed() }
    }

    /**
     * Called by NavActivity on back. False when the WebView went one page back, true when this
     * screen was left.
     */
    fun checkForBackNavigation(): Boolean {
        if (binding.mWebView.canGoBack()) {
            binding.mWebView.goBack()
            return false
        }
        parentFragmentManager.popBackStack()
        return true
    }

    companion object {
        fun newInstance(title: String, url: String, isBackVisible: Boolean) =
            CommonWebContentFragment().apply {
                arguments = webContentArguments(title, url, isBackVisible)
            }
    }
}

private const val TITLE_KEY = "title"
private const val URL_KEY = "url"
private const val BACK_VISIBLE_KEY = "back_visible"

internal fun webContentArguments(title: String, url: String, isBackVisible: Boolean) =
    bundleOf(TITLE_KEY to title, URL_KEY to url, BACK_VISIBLE_KEY to isBackVisible)

/**
 * Shows the title, and the back arrow when asked for, and loads the page; links open in the same
 * WebView, and the progress bar hides once a page has loaded.
 */
@SuppressLint("SetJavaScriptEnabled")
internal fun FragmentCommonWebviewBinding.showWebContent(arguments: Bundle, onBack: () -> Unit) {
    mTextViewTitle.text = arguments.getString(TITLE_KEY)
    mImageViewBack.visibility = if (arguments.getBoolean(BACK_VISIBLE_KEY)) View.VISIBLE else View.GONE
    mImageViewBack.setOnClickListener { onBack() }
    mWebView.settings.javaScriptEnabled = true
    mWebView.webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            mProgressWeb.visibility = View.GONE
        }
    }
    mWebView.loadUrl(arguments.getString(URL_KEY)!!)
}
