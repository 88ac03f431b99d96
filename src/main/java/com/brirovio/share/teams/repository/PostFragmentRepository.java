/*
 * Handles one post's detail screen, working against both the post server and the local post and
 * comment tables. Server details are mapped into the Post model and written back to the local
 * database. Comments are created locally with an unsynced flag, counted on the post, saved, and
 * then handed to the comment sync. Two UpdateEvent.SentCommentData events bracket the save and the
 * sync. Lookups return the first matching local row, or null when none exists.
 */
package com.brirovio.share.teams.repository;

import com.brirovio.network.remotes.teams.posts.PostsRemote;
import com.brirovio.share.Comment;
import com.brirovio.share.CommentDao;
import com.brirovio.share.PostDao;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.sync.SyncHelper;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.teams.model.PostMapper;
import com.brirovio.share.user.UserDetails;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostFragmentRepository {
    final String TAG = "PostFragmentRepository";
    private final PostsRemote postsApi;

    public PostFragmentRepository(PostsRemote postsApi) {
        this.postsApi = postsApi;
    }

    /**
     * The order is fixed: build the row, bump the cached count, insert, then trigger the sync. The
     * sync therefore finds the new comment already stored. The postId is matched against the
     * post's server id.
     */
    public void saveComment(String comment, long postId, long teamId) {
        Comment newComment = getCommentDbObject(comment, postId, teamId);
        addPostCommentCount(postId);
        saveCommentToDb(newComment);
        syncComment();
    }

    public Observable<Post> getPostsFromServer(long teamId, long postId) {
        return postsApi.getPostDetails(teamId, postId)
                .map(postSchema -> new PostMapper().mapFromEntity(postSchema)).toObservable();
    }

    public void addPostDetailsToDB(Post post){
        Post.addDataToDB(post, MainApplication.getInstance().getDbWrapper().getPostDao());
    }

    /**
     * Finds a post whose own reaction has not yet reached the server. It returns the first such
     * row for this server id, or null when every matching row is synced or none exists.
     */
    public com.brirovio.share.Post getUnsyncedPost(long postServerId){
        //first get the unsynced post from DB
        List<com.brirovio.share.Post> postList = MainApplication.getInstance().getDbWrapper().getPostDao().queryBuilder()
                .where(PostDao.Properties.Post_server_id.eq(postServerId))
                .where(PostDao.Properties.Posted_my_reaction_sync.eq(false))
                .list();
        if (postList.size() > 0) {
            return postList.get(0);
        }
        return null;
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
     * Every row with this server id is incremented and rewritten, so two duplicate rows both go up
     * by one. With no matching row nothing changes.
     */
    private void addPostCommentCount(Long postId) {
        PostDao postDao = MainApplication.getInstance().getDbWrapper().getPostDao();
        List<com.brirovio.share.Post> posts = postDao.queryBuilder()
                .where(PostDao.Properties.Post_server_id.eq(postId)).list();
        for (com.brirovio.share.Post post : posts) {
            post.setPosted_comment_count(post.getPosted_comment_count() + 1L);
            postDao.insertOrReplace(post);
        }
    }

    /**
     * The event carrying true is posted only after the insert, so listeners reloading comments
     * will find the new row.
     */
    private void saveCommentToDb(final Comment comment) {
        MainApplication.getInstance().getDbWrapper().getCommentDao().insertOrReplace(comment);
        EventBus.getDefault().post(new UpdateEvent.SentCommentData(true));
    }

    /**
     * The event carrying false is posted right after the sync is requested.
     */
    private void syncComment() {
        //Sync pending comments
        SyncHelper.syncComments();
        EventBus.getDefault().post(new UpdateEvent.SentCommentData(false));
    }

    /**
     * Comments come back oldest first, including local unsynced ones, because sorting is by local
     * creation time.
     */
    public List<Comment> getAllComments(long postId){
        return MainApplication.getInstance().getDbWrapper().getCommentDao().queryBuilder()
                .where(CommentDao.Properties.Comment_post_id.eq(postId))
                .orderAsc(CommentDao.Properties.Comment_created_at).list();
    }

    /**
     * If several rows share the server id, the first returned is used; none gives null.
     */
    public com.brirovio.share.Post getPost(long postServerId){
        List<com.brirovio.share.Post> posts = MainApplication.getInstance().getDbWrapper().getPostDao().queryBuilder()
                .where(PostDao.Properties.Post_server_id.eq(postServerId)).list();
        if(posts.size()>0){
            return posts.get(0);
        }else {
            return null;
        }

    }
}
