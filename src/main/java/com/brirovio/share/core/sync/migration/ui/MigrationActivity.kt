package com.brirovio.share.core.sync.migration.ui

import android.os.Bundle
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.application.MainApplication
import com.brirovio.share.core.schedulers.DefaultScheduler
import com.brirovio.share.core.sync.migration.MigrationStatus
import com.brirovio.share.core.sync.migration.viewmodel.MigrationViewModel
import com.brirovio.share.core.sync.migration.viewmodel.MigrationViewModelFactory
import com.brirovio.share.databinding.ActivityMigrationBinding
import com.brirovio.share.di.DependencyContainer
import com.brirovio.share.freshchat.FreshChat
import com.brirovio.share.freshchat.FreshChatUserProperty

/**
 * Activity responsible for handling the data migration process.
 * Displays progress and handles various migration states.
 */
class MigrationActivity : AppCompatActivity() {
    private var migrationViewModel: MigrationViewModel? = null
    private lateinit var binding: ActivityMigrationBinding

    /**
     * Initializes the activity and sets up necessary components.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMigrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Observers are attached before the migration starts, and click listeners come last. If
        // setupViewModel finishes the activity, the view model stays null and the later safe calls
        // do nothing.
        setupViewModel()
        observeLiveData()
        if (migrationViewModel?.migrationStatus?.value != MigrationStatus.IN_PROGRESS) {
            startMigration()
        }
        onClickListeners()
    }

    /**
     * Initializes the ViewModel with necessary dependencies.
     * If user details are not available, finishes the activity.
     */
    private fun setupViewModel() {
        val userDetails = MainApplication.getUserDetails()
        if (userDetails == null) {
            // finish() does not end onCreate; the remaining steps still run against a null view
            // model.
            finish()
            return
        }

        val achievementRepository = DependencyContainer.getAchievementRepository(userDetails.userId)
        val achievementTitleRepository = DependencyContainer.getAchievementTitleRepository()
        val streakUploadRepository = DependencyContainer.getStreakUploadRepo(userDetails)
        val workoutRepository = DependencyContainer.getWorkoutRepository(userDetails)
        val schedulerProvider = DefaultScheduler()
        val sharedPrefsManager = SharedPrefsManager.getInstance()

        val migrationViewModelFactory = MigrationViewModelFactory(
            achievementRepository,
            achievementTitleRepository,
            streakUploadRepository,
            workoutRepository,
            schedulerProvider,
            sharedPrefsManager
        )

        // The provider keeps this instance across configuration changes, so onCreate skips
        // startMigration while a retained migration is still in progress.
        migrationViewModel = ViewModelProvider(this, migrationViewModelFactory)
            .get(MigrationViewModel::class.java)
    }

    /**
     * Sets up observers for LiveData from the ViewModel.
     * Observes progress percentage and migration status changes.
     */
    private fun observeLiveData() {
        // Shows the raw value with a percent sign, e.g. 45 becomes "45%".
        migrationViewModel?.progressPercentage?.observe(this) { progress ->
            binding.tvProgressValue.text = "$progress%"
        }

        migrationViewModel?.migrationStatus?.observe(this) { status ->
            when (status) {
                MigrationStatus.IN_PROGRESS -> displayError(false)
                // With back presses ignored, this is how the screen closes itself once the view
                // model exists.
                MigrationStatus.COMPLETE -> finish()
                MigrationStatus.ERROR -> displayError(true)
                else -> {}
            }
        }
    }

    /**
     * Controls the visibility of error state views.
     * @param isError True to show error state, false to hide it
     */
    private fun displayError(isError: Boolean) {
        // INVISIBLE keeps the loading group's layout space while the error group shows.
        binding.grpError.visibility = if (isError) VISIBLE else GONE
        binding.grpLoading.visibility = if (isError) INVISIBLE else VISIBLE
    }

    /**
     * Initiates the migration process by resetting progress
     * and triggering the ViewModel's migration logic.
     */
    private fun startMigration() {
        // Cleared first so a retry does not show the failed run's last percentage.
        binding.tvProgressValue.text = "0%"
        migrationViewModel?.performMigration()
    }

    /**
     * Sets up click listeners for retry and contact us actions.
     */
    private fun onClickListeners() {
        binding.btnRetry.setOnClickListener {
            startMigration()
        }

        binding.tvContactUs.setOnClickListener {
            // The app version is set as a chat user property before the FAQs open.
            FreshChatUserProperty.setAppVersion()
            FreshChat.openFAQs()
        }
    }

    /**
     * Overrides the default back button behavior.
     * Empty implementation prevents the user from prematurely exiting the migration process.
     */
    override fun onBackPressed() {
        // no-ops
    }
}
