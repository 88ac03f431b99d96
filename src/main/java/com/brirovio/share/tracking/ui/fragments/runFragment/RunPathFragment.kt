package com.brirovio.share.tracking.ui.fragments.runFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.databinding.FragmentRunPathBinding

/** The tracker's plain screen while it waits for the location permission. */
class RunPathFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentRunPathBinding.inflate(inflater, container, false).root
}
