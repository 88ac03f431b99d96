/*
 * Drives team operations for the UI. Each public method subscribes to a TeamRepository stream,
 * runs it on the io scheduler and handles the callbacks on the ui scheduler. Results leave by
 * three routes: LiveData for errors, edit success and a newly created team; EventBus UpdateEvent
 * posts that tell other screens to refresh; and writes into local stores such as the team
 * database, SharedPrefsManager and LeaderBoardDataStore. Failures land in one shared error
 * LiveData, tagged with an ERROR_ constant where observers need to tell the sources apart. Every
 * subscription's Disposable goes into compositeDisposable, which onCleared empties.
 */
package com.brirovio.share.teams.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonElement
import com.brirovio.network.schema.MemberStatusSchema
import com.brirovio.network.schema.TeamCreateRequest
import com.brirovio.network.schema.TeamEditRequest
import com.brirovio.share.core.SharedPrefsManager
import com.brirovio.share.core.event.UpdateEvent
import com.brirovio.share.core.schedulers.SchedulerProvider
import com.brirovio.share.errorhandler.ExceptionAndEvent
import com.brirovio.share.leaderboard.LeaderBoardDataStore
import com.brirovio.share.leaderboard.teams.MyTeamsLeaderBoardDataUpdated
import com.brirovio.share.leaderboard.teams.model.MyTeamLeaderBoardList
import com.brirovio.share.teams.model.SearchTeam
import com.brirovio.share.teams.model.Team
import com.brirovio.share.teams.model.TeamMember
import com.brirovio.share.teams.repository.TeamRepository
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Tags passed to ExceptionAndEvent so an observer of the shared error LiveData can tell which call
 * failed. getTeamList, createTeam, the SearchTeam fetch and changeUserStatus report their errors
 * without a tag.
 */
const val ERROR_EDIT_TEAM = "ERROR_EDIT_TEAM"
const val ERROR_TEAM_DATA = "ERROR_TEAM_DATA"
const val ERROR_MEMBERS = "ERROR_MEMBERS"
const val ERROR_MY_TEAM_LEADERBOARD = "ERROR_MY_TEAM_LEADERBOARD"
class TeamViewModel(private val teamRepository: TeamRepository,
                    private val schedulerProvider: SchedulerProvider): ViewModel() {

    /**
     * Filled in by each observer's onSubscribe. Clearing it in onCleared disposes any request
     * still running, so none of these callbacks touches LiveData or posts events after the
     * ViewModel is gone.
     */
    val compositeDisposable = CompositeDisposable()
    private val errorLiveData: MutableLiveData<ExceptionAndEvent> = MutableLiveData()
    /**
     * Only ever set to true, from editTeam's onNext; a failed edit shows up instead as an
     * ERROR_EDIT_TEAM error.
     */
    private val editTeamSuccess: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the team returned by createTeam, set only after the local writes for it have been
     * issued.
     */
    private val teamLiveData: MutableLiveData<Team> = MutableLiveData()

    fun getErrorLiveData(): LiveData<ExceptionAndEvent> {
        return errorLiveData
    }

    fun getEditTeamAPIStatus(): LiveData<Boolean> {
        return editTeamSuccess
    }
    fun getTeamLiveData(): LiveData<Team> = teamLiveData

    /**
     * The emitted list is discarded here; each emission only logs and posts a GotTeamsData event.
     */
    fun getTeamList(){
        teamRepository.getTeamList()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Observer<List<Team>>{
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onNext(t: List<Team>) {
                        Timber.v("onNext")
                        EventBus.getDefault().post(UpdateEvent.GotTeamsData())
                    }

                    override fun onError(e: Throwable) {
                        errorLiveData.value = ExceptionAndEvent(e)
                    }

                    override fun onComplete() {
                        Timber.v("onComplete")
                    }

                })
    }

    fun createTeam(teamCreateRequest: TeamCreateRequest){
        teamRepository.createTeam(teamCreateRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Observer<Team> {
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onNext(team: Team) {
                        Timber.v("onNext")
                        // The member count is set to 1 before the team is stored, so the saved
                        // copy counts the creator, whom the next line adds as a member.
                        team.teamTotalMembers = 1
                        Team.addTeamToDB(team,true)
                        TeamMember.addSelfAsMemberToTeam(team.teamId)
                        // The team is published and TeamCreated is posted only after the local
                        // writes above. Setting value directly relies on the main thread, which
                        // observeOn with the ui scheduler ensures.
                        teamLiveData.value = team
                        EventBus.getDefault().post(UpdateEvent.TeamCreated())
                    }

                    override fun onError(e: Throwable) {
                        errorLiveData.value = ExceptionAndEvent(e)
                    }

                    override fun onComplete() {
                        Timber.v("onComplete")
                    }

                })
    }

    /**
     * Success is signalled by true on editTeamSuccess. Failure is signalled by a tagged error plus
     * an ImageUploadedOnAws event carrying false and null, so listeners of that event also learn
     * that the edit failed.
     */
    fun editTeam(team: Team,editRequest: TeamEditRequest){
        teamRepository.editTeam(team,editRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Observer<Team> {
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onNext(respTeam: Team) {
                        Timber.v("onNext")
                        editTeamSuccess.value = true
                    }

                    override fun onError(e: Throwable) {
                        errorLiveData.value = ExceptionAndEvent(e,ERROR_EDIT_TEAM)
                        EventBus.getDefault().post(UpdateEvent.ImageUploadedOnAws(false,null))
                    }

                    override fun onComplete() {
                        Timber.v("onComplete")
                    }
                })
    }

    /**
     * Refreshes one team. The fetched team is saved in SharedPrefsManager under the key "team"
     * before GetUpdatedTeamMembersData is posted, so the save comes before whatever reacts to that
     * event.
     */
    fun fetchTeamDataFromServer(teamObject: Team?,getTeamData: UpdateEvent.GetTeamData){
        teamRepository.fetchTeamDataFromServer(teamObject,getTeamData)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Observer<Team> {
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onNext(team: Team) {
                        SharedPrefsManager.getInstance().setObject("team",team)
                        EventBus.getDefault().post(UpdateEvent.GetUpdatedTeamMembersData())
                    }

                    override fun onError(e: Throwable) {
                        errorLiveData.value = ExceptionAndEvent(e, ERROR_TEAM_DATA)
                    }

                    override fun onComplete() {
                        Timber.v("onComplete")
                    }

                })
    }

    /**
     * Fetches by a SearchTeam; the JsonElement reply is only logged, and errors go out untagged.
     */
    fun fetchTeamDataFromServer(searchTeam: SearchTeam){
        teamRepository.fetchTeamDataFromServer(searchTeam)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Observer<JsonElement> {
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onNext(t: JsonElement) {
                        Timber.v("OnNext")
                    }

                    override fun onError(e: Throwable) {
                        errorLiveData.value = ExceptionAndEvent(e)
                    }

                    override fun onComplete() {
                        Timber.v("onComplete")
                    }

                })
    }

    /**
     * The stream carries only Unit, so each emission signals that the repository's work finished
     * rather than delivering data.
     */
    fun getTeamMembers(team: Team){
        teamRepository.getTeamMembers(team)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Observer<Unit> {
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onNext(t: Unit) {
                        Timber.v("OnNext")
                        EventBus.getDefault().post(UpdateEvent.GotUpdatedTeamMembersData())
                    }

                    override fun onError(e: Throwable) {
                        errorLiveData.value = ExceptionAndEvent(e, ERROR_MEMBERS)
                        // GotUpdatedTeamMembersData is posted on failure as well as on success, so
                        // listeners waiting for it hear back either way; the error itself goes out
                        // tagged ERROR_MEMBERS.
                        EventBus.getDefault().post(UpdateEvent.GotUpdatedTeamMembersData())

                    }

                    override fun onComplete() {
                        Timber.v("onComplete")
                    }

                })
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every collected subscription but, unlike dispose, leaves the container
        // usable.
        compositeDisposable.clear()
    }

    fun changeUserStatus(memberRequest: UpdateEvent.AcceptMemberRequest){
        teamRepository.changeUserStatus(memberRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Observer<MemberStatusSchema> {
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onNext(t: MemberStatusSchema) {
                        // The event is built from the original request's member and action, not
                        // from the MemberStatusSchema reply.
                        EventBus.getDefault().post(UpdateEvent.MemberRequestReplied(memberRequest.teamMember,memberRequest.action))
                    }

                    override fun onError(e: Throwable) {
                        errorLiveData.value = ExceptionAndEvent(e)
                    }

                    override fun onComplete() {
                        Timber.v("onComplete")
                    }


                })
    }

    fun getTeamLeaderBoard(teamId: Long){
        teamRepository.getTeamLeaderBoard(teamId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(object : Observer<MyTeamLeaderBoardList>{
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onNext(list: MyTeamLeaderBoardList) {
                        // The list is stored under teamId before
                        // MyTeamsLeaderBoardDataUpdated(true) is posted, so subscribers that read
                        // the store on that event see the new data.
                        LeaderBoardDataStore.getInstance().setMyTeamsLeaderBoardData(list,teamId)
                        EventBus.getDefault().post(MyTeamsLeaderBoardDataUpdated(true))
                    }

                    override fun onError(e: Throwable) {
                        errorLiveData.value = ExceptionAndEvent(e, ERROR_MY_TEAM_LEADERBOARD)
                    }

                    override fun onComplete() {
                        Timber.v("onComplete")
                    }

                })
    }
}
