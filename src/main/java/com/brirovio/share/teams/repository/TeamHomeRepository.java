/*
 * Backs a team's home feed from the local database. It reads the team, lists that team's posts
 * newest first, and reads the show-new-posts preference. It also offers the same local comment
 * save path: build an unsynced comment, bump the post's cached comment count, insert the comment,
 * then request a sync. The application object, event bus and preferences are injected through the
 * constructor.
 */
package com.brirovio.share.teams.repository;

import com.brirovio.share.Comment;
import com.brirovio.share.PostDao;
import com.brirovio.share.core.SharedPrefsManager;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.teams.model.Team;
import com.brirovio.share.user.UserDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeamHomeRepository {

    private final MainApplication mMainApplication;
    private final EventBus mEventBus;
    private final SharedPrefsManager mSharedPrefsManager;

    public TeamHomeRepository(MainApplication mainApplication,
                              EventBus eventBus, SharedPrefsManager sharedPrefsManager) {
        mMainApplication=mainApplication;
        mEventBus=eventBus;
        mSharedPrefsManager=sharedPrefsManager;
    }

    public Team getTeamData(long teamId) {
        return Team.getTeam(teamId);
    }

    /**
     * Posts are filtered by team id and ordered by creation time descending, so index 0 is the
     * newest.
     */
    public ArrayList<Post> getTeamPosts(long teamId) {
        return Post.getPostArrayListFromDBArrayList(
                mMainApplication.getDbWrapper().getPostDao().queryBuilder()
                        .where(PostDao.Properties.Post_team_id.eq(teamId))
                        .orderDesc(PostDao.Properties.Post_created_at)
                        .list());
    }

    /**
     * Follows the same fixed order of count update, insert, then sync, so the sync sees the stored
     * comment. The postId is the post's server id.
     */
    public void saveComment(String comment, long postId, long teamId){
        Comment newComment = getCommentDbObject(comment, postId, teamId);
        addPostCommentCount(postId);
        saveCommentToDb(newComment);
        syncComment();
    }

    /**
     * Returns false when the preference has never been written.
     */
    public boolean valueOfShowNewPosts(){
        return mSharedPrefsManager.getBoolean("pref_show_new_posts", false);
    }

    //Utility Functions

    private Comment getCommentDbObject(String comment, long postId, long teamId) {
        Comment newComment = new Comment();
        UserDetails userDetails = MainApplication.getUserDetails();
        newComment.setComment_by_user_full_name(userDetails.getFullName());
        newComment.setComment_by_user_id(Long.valueOf(userDetails.getUserId()));
        newComment.setComment_post_id(postId);
        newComment.setComment_team_id(teamId);
        newComment.setComment_profile_picture(userDetails.getUserProfilePic());
        newComment.setComment_text(comment);
        newComment.setComment_sync_to_server(false);
        newComment.setComment_created_at(Calendar.getInstance().getTimeInMillis());
        newComment.setComment_server_id(0L);
        return newComment;
    }

    /**
     * All rows matching the server id are incremented by one and saved. When no row matches,
     * nothing happens.
     */
    private void addPostCommentCount(Long postId) {
        PostDao postDao = mMainApplication.getDbWrapper().getPostDao();
        List<com.brirovio.share.Post> posts = postDao.queryBuilder()
                .where(PostDao.Properties.Post_server_id.eq(postId)).list();
        for (com.brirovio.share.Post post : posts) {
            post.setPosted_comment_count(post.getPosted_comment_count() + 1L);
            postDao.insertOrReplace(post);
        }
    }

    /**
     * This event goes through the injected bus and is posted after the insert.
     */
    private void saveCommentToDb(final Comment comment) {
        mMainApplication.getDbWrapper().getCommentDao().insertOrReplace(comment);
        mEventBus.post(new UpdateEvent.SentCommentData(true));
    }

    /**
     * This event goes through EventBus.getDefault(), not the injected mEventBus.
     */
    private void syncComment() {
        //Sync pending comments
        SyncHelper.syncComments();
        EventBus.getDefault().post(new UpdateEvent.SentCommentData(false));
    }

}
