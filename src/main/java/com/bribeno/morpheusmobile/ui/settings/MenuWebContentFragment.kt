package com.bribeno.morpheusmobile.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bribeno.morpheusmobile.databinding.FragmentCommonWebviewBinding
import com.bribeno.morpheusmobile.ui.common.BaseFragment

/**
 * A web page shown as a tab of the bottom bar (Insight). Being a top-level screen, back leaves the
 * app through NavActivity's quit dialog.
 */
class MenuWebContentFragment : BaseFragment() {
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

    companion object {
        fun newInstance(title: String, url: String, isBackVisible: Boolean) =
            MenuWebContentFragment().apply {
                arguments = webContentArguments(title, url, isBackVisible)
            }
    }
}
