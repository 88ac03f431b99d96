/*
 * Shows an ad card for one agent, which it looks up through the hosting activity's
 * AdAgencyProvider using the id passed in the fragment arguments. onCreateView builds the
 * scheduler and the SuperCardVM, then asks the view model which of two layouts to inflate.
 * onViewCreated subscribes to the view model's state and effects on the UI scheduler, then feeds a
 * load event and the two click streams into processInput. render loads the ad image with Picasso
 * and shows the call-to-action button only once that load succeeds. onDestroyView cancels the
 * pending load and releases every subscription.
 */
package com.brirovio.share.home.homescreen.superCardFragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding2.view.RxView
import com.brirovio.share.R
import com.brirovio.share.core.main_activity.AdAgencyProvider
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.NoSuchElementException
import timber.log.Timber

/**
 * Bundle key that newInstance writes and onCreate reads.
 */
const val AGENT_ID = "agentId"

@Suppress("DEPRECATION")
class SuperCardFragment : Fragment() {

    /**
     * Zero means no layout was chosen, and it stays zero when no agent is found.
     */
    private var viewLayoutId: Int = 0
    private lateinit var viewModel: SuperCardVM
    private lateinit var scheduler: DefaultScheduler
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var agentId: Long = 0
    private var adImage: ImageView? = null
    private var adCtaButton: CardView? = null
    private var ctaText: TextView? = null
    /**
     * Holds the view-model subscriptions for one view lifetime. onDestroyView calls clear rather
     * than dispose, so the container can still accept subscriptions when the view is created
     * again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var uiDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            agentId = it.getLong(AGENT_ID)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initDependencies()
        // If initDependencies found no agent, viewLayoutId is still 0 and viewModel is never
        // assigned, so no view is created.
        if (viewLayoutId == 0) return null
        return inflater.inflate(viewLayoutId, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adImage = view.findViewById(R.id.adImage)
        adCtaButton = view.findViewById(R.id.adCtaButton)
        ctaText = view.findViewById(R.id.ctaText)
        // Observers are set before the null check, so state and effects are still handled when the
        // layout lacks the ad image or CTA button.
        setObservers()
        if (adImage == null || adCtaButton == null) {
            return
        }
        val loadFragment: Observable<SuperCardViewEvent> =
            Observable.just(SuperCardViewEvent.ScreenLoadEvent)
        // The integer is all that tells an image click (1) apart from a CTA click (2) in the
        // events the view model receives.
        val adImageEvents = RxView.clicks(adImage!!).map { SuperCardViewEvent.AdClicked(1) }
        val adCtaEvents = RxView.clicks(adCtaButton!!).map { SuperCardViewEvent.AdClicked(2) }
        // ScreenLoadEvent is emitted as soon as this is subscribed, ahead of any click.
        val viewEvents: Observable<SuperCardViewEvent> =
            Observable.merge(loadFragment, adImageEvents, adCtaEvents)
        uiDisposable = viewEvents.subscribe({
            viewModel.processInput(it)
        }, {
            Timber.e(it, "error processing input ")
        })
    }

    override fun onResume() {
        super.onResume()
        // onResume runs even when onCreateView returned null, and in that case viewModel was never
        // assigned.
        if (::viewModel.isInitialized) viewModel.processInput(SuperCardViewEvent.OnResume)
    }

    override fun onDestroyView() {
        // Cancelling the pending load stops its callback from running after the view references
        // below are cleared.
        if (adImage != null) {
            Picasso.get().cancelRequest(adImage!!)
        }
        adImage = null
        adCtaButton = null
        ctaText = null
        uiDisposable?.dispose()
        disposables.clear()
        super.onDestroyView()
    }

    private fun setObservers() {
        disposables.add(
            viewModel.viewState
                .observeOn(scheduler.ui())
                .subscribe({
                    render(it)
                }, {
                    Timber.w(it, "Something went wrong processing view state")
                })
        )
        disposables.add(viewModel.viewEffect
            .observeOn(scheduler.ui())
            .subscribe({
                trigger(it)
            }, {
                Timber.w(it, "Something went wrong processing view effect")
            })
        )
    }

    @SuppressLint("NewApi")
    fun render(viewState: SuperCardViewState) {
        viewState.let {
            val bitmap = it.bitmap
            if (bitmap != null) {
                adImage?.setImageBitmap(it.bitmap)
            }
            adCtaButton?.visibility = if (it.isCtaVisible) View.VISIBLE else View.GONE
            val imageUrl = viewState.imageViewUrl
            if (imageUrl != null) {
                adCtaButton?.visibility = View.INVISIBLE
                //Cancel any previous request for same view before starting a new Picasso Load for the ad
                if (adImage != null) {
                    Picasso.get().cancelRequest(adImage!!)
                }
                //Load the ad image, showing the backup image as placeholder until it arrives
                val placeholder = getBackupImage()
                // Without a context there is no placeholder, so the ad image is not loaded at all.
                if (placeholder != null) {
                    Picasso.get()
                        .load(imageUrl)
                        .placeholder(placeholder)
                        .config(Bitmap.Config.RGB_565)
                        .into(adImage, getPicassoCallback(viewState))
                }

            }
        }
    }

    /**
     * The callback captures the state that started the load, so it applies that state's CTA text
     * and colours even if newer states arrived in the meantime.
     */
    private fun getPicassoCallback(viewState: SuperCardViewState): Callback {
        return object : Callback {
            override fun onSuccess() {
                ctaText?.text = viewState.ctaText
                val ctaTextColor = viewState.ctaTextColor
                if (ctaTextColor != null) {
                    // A colour that cannot be parsed leaves the current text colour unchanged.
                    parseColorOrNull(ctaTextColor)?.let { ctaText?.setTextColor(it) }
                }
                val ctaColor = viewState.ctaColor
                if (ctaColor != null) {
                    parseColorOrNull(ctaColor)?.let { adCtaButton?.setCardBackgroundColor(it) }
                }
                adCtaButton?.visibility = View.VISIBLE
            }

            override fun onError(e: Exception?) {
                adCtaButton?.visibility =
                    View.INVISIBLE
            }
        }
    }

    /**
     * Both effects hand the hosting activity to their clickController. Nothing happens while the
     * fragment is detached and activity is null.
     */
    private fun trigger(viewEffect: SuperCardViewEffects) =
        when (viewEffect) {
            is SuperCardViewEffects.OpenChromeTab -> {
                activity?.let { viewEffect.clickController.onClick(it) }
            }
            is SuperCardViewEffects.OpenImpactScreen -> {
                activity?.let { viewEffect.clickController.onClick(it) }
            }
        }

    private fun initDependencies() {
        try {
            Timber.v("Fetching agent $agentId")
            scheduler = DefaultScheduler()
            // A host that does not implement AdAgencyProvider yields a null agent, so no view
            // model or layout is set up.
            val adAgency = (activity as? AdAgencyProvider)?.getAdAgency()
            val agent = adAgency?.getAgent(agentId)
            if (agent != null){
                viewModel = ViewModelProvider(this,
                    SuperCardVM.SuperCardVMFactory(agent, scheduler)).get(SuperCardVM::class.java)
                // The view model chooses between the two layouts passed here.
                viewLayoutId = viewModel.getLayoutId(SuperCardViewEvent.LayoutIdEvent(
                    R.layout.greedy_game_ad,
                    R.layout.impact_ad_card))
            }

        } catch (noSuchElementException: NoSuchElementException) {
            // A NoSuchElementException from the lookup is only logged. It leaves viewLayoutId at
            // 0, so onCreateView returns no view.
            Timber.e(noSuchElementException)
        }
    }

    /**
     * Returns null instead of throwing. For example, "#12345" fails with IllegalArgumentException,
     * and an empty string fails with StringIndexOutOfBoundsException.
     */
    private fun parseColorOrNull(color: String): Int? =
        try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: StringIndexOutOfBoundsException) {
            null
        }

    private fun getBackupImage(): Drawable? {
        return context?.let { ContextCompat.getDrawable(it, R.drawable.placeholder_super_card) }
    }

    companion object {
        @JvmStatic
        fun newInstance(agentId: Long) =
            SuperCardFragment().apply {
                arguments = Bundle().apply {
                    putLong(AGENT_ID, agentId)
                }
            }
    }

}
