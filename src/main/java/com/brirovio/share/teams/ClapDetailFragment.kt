/*
 * Shows the list of claps on one team post, using a team id and post passed in through the
 * fragment arguments. When the view is created it hides the tab layout, sets the toolbar, reads
 * the arguments and builds the view model over the posts API. It then observes errors and clap
 * data before asking the view model for the claps. Each clap-data emission hides the progress bar
 * and fills or refreshes the recycler view. The view binding is valid only between onCreateView
 * and onDestroyView.
 */
package com.brirovio.share.teams

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirovio.share.R
import com.brirovio.share.core.MainActivity
import com.brirovio.share.core.ToolbarStyle
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.base.BaseFragment
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.databinding.ClapFragmentBinding
import com.brirovio.share.errorhandler.DefaultErrorListener
import com.brirovio.share.errorhandler.ErrorHandler
import com.brirovio.share.message.ToastMessageManager
import com.brirovio.share.teams.adapter.ClapDetailListAdapter
import com.brirovio.share.teams.model.ClapDetail
import com.brirovio.share.teams.model.Post
import com.brirovio.share.teams.repository.ClapDetailRepository
import com.brirovio.share.teams.viewmodel.ClapDetailViewModel
import com.brirovio.share.teams.viewmodel.ClapDetailViewModelFactory
import org.greenrobot.eventbus.EventBus

class ClapDetailFragment : BaseFragment() {
    /**
     * Set from the arguments in getDataFromArgs; reading it before then throws.
     */
    lateinit var post: Post
    /**
     * Stays 0 until getDataFromArgs reads the TEAM_ID argument.
     */
    var teamId: Long = 0

    /**
     * Last non-null list delivered by clapDetailLiveData; the adapter is built on the first one.
     */
    lateinit var mClapDetailsList: ArrayList<ClapDetail>
    lateinit var clapDetailListAdapter: ClapDetailListAdapter
    lateinit var mClapViewModel: ClapDetailViewModel

    private var _binding: ClapFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ClapFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells EventBus subscribers to hide the tab layout while this screen is shown.
        EventBus.getDefault().post(UpdateEvent.HideTabLayout(true))
        setToolbarTitle(
            resources.getString(R.string.clap_screen_title),
            Gravity.START, ToolbarStyle.F2F3F4_BG)
        // Arguments and view model must be ready before getClapData, which needs teamId, post and
        // mClapViewModel.
        getDataFromArgs()
        initViewModel()
        initLiveData()
        mClapViewModel.getClapData(teamId, post, 0L)
    }

    private fun getDataFromArgs() {
        with(requireArguments()) {
            teamId = getLong("TEAM_ID")
            // The cast throws if POST is missing or not a Post; the keys match those written by
            // newInstance.
            post = getSerializable("POST") as Post
        }
    }

    private fun initViewModel() {
        val gateway = MainApplication.getInstance().networkGateway
        mClapViewModel =
            ViewModelProvider(
                this,
                ClapDetailViewModelFactory(
                    ClapDetailRepository(gateway.postsApi),
                    DefaultScheduler()
                )
            )[ClapDetailViewModel::class.java]
        // Errors are observed as soon as the view model exists.
        observeErrorLiveData()
    }

    private fun observeErrorLiveData() {
        mClapViewModel.getErrorLiveData().observe(viewLifecycleOwner, Observer { error ->
            val messageManager = ToastMessageManager(context)
            // Each error gets a handler built from a toast manager and the hosting activity.
            ErrorHandler(
                t = error.t, listener = object : DefaultErrorListener(
                    messageManager,
                    activity
                ) {

                }
            )
        })
    }

    private fun initLiveData() {
        mClapViewModel.clapDetailLiveData.observe(viewLifecycleOwner, Observer {
            // A null emission keeps the previous list but still hides the progress bar.
            it?.apply {
                mClapDetailsList = this
            }
            binding.clapProgressBar.visibility = View.GONE
            setRecyclerView()
        })
    }

    private fun setRecyclerView() {
        // The layout manager is null only on the first emission, so the adapter is created once
        // and later emissions only notify it.
        if (binding.clapRecyclerView.layoutManager == null) {
            val layoutManager = LinearLayoutManager(context)
            binding.clapRecyclerView.layoutManager = layoutManager
            clapDetailListAdapter = ClapDetailListAdapter(
                activity as MainActivity, mClapDetailsList
            )
            binding.clapRecyclerView.adapter = clapDetailListAdapter
        } else {
            binding.clapRecyclerView.adapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    companion object {
        /**
         * Puts the team id and post into the arguments Bundle so they survive the system
         * re-creating the fragment.
         */
        fun newInstance(teamId: Long, post: Post): ClapDetailFragment {
            val args = Bundle()
            args.apply {
                putLong("TEAM_ID", teamId)
                putSerializable("POST", post)
            }
            val fragment = ClapDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
