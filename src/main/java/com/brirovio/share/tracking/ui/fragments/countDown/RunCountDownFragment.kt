package com.brirovio.share.tracking.ui.fragments.countDown

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brirovio.share.R
import com.brirovio.share.core.Constants
import com.brirovio.share.core.ShareImageLoader
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.databinding.FragmentRunCountDownBinding
import com.brirovio.share.tracking.ui.TrackerActivity

/** Counts 3, 2, 1 under the workout's kind and the sponsor's logo, then the workout starts. */
class RunCountDownFragment : BaseFragment() {

    private var timer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRunCountDownBinding.inflate(inflater, container, false)
        val tracker = requireActivity() as TrackerActivity
        binding.tvWorkoutType.setText(when (tracker.workoutType) {
            Constants.INDOOR_WORKOUT -> R.string.run_mode_indoor
            Constants.NON_IMPACT_WORKOUT -> R.string.run_mode_non_impact
            else -> R.string.run_mode_outdoor
        })
        ShareImageLoader.getInstance().loadImage(tracker.causeData.sponsor?.logoUrl, binding.imgSponsorLogo)
        binding.tvCountdown.text = COUNT.toString()
        timer = object : CountDownTimer(COUNT * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCountdown.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                tracker.onCountDownFinished()
            }
        }.start()
        return binding.root
    }

    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }

    private companion object {
        const val COUNT = 3
    }
}
