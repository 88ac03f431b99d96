/*
 * Sends every locally stored comment not yet marked as synced to the posts API, with one blocking
 * request each, then saves the server's id for it and marks it synced. A failure on one comment is
 * reported and makes the final result failure, but the loop carries on with the rest. Afterwards
 * UpdateEvent.SentCommentData(false) is always posted, even when nothing was sent.
 */
package com.brirovio.share.core.sync.worker_classes.posts;

import androidx.work.ListenableWorker;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.remotes.teams.posts.PostsRemote;
import com.brirovio.share.Comment;
import com.brirovio.share.CommentDao;
import com.brirovio.share.analytics.google.Events;
import com.brirovio.share.analytics.google.GoogleAnalyticsEvent;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.event.UpdateEvent;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.errorhandler.BackgroundErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CommentsUpload {

    public ListenableWorker.Result syncCommentsOfAllPosts() {
        if (!MainApplication.isUserLoggedIn()) {
            return ListenableWorker.Result.failure();
        }
        // The result starts as success and can only flip to failure, so one bad comment fails the
        // whole run.
        ListenableWorker.Result result = ListenableWorker.Result.success();
        NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
        SchedulerProvider scheduleProvider = new DefaultScheduler();
        PostsRemote postsApi = networkGateway.getPostsApi();
        CommentDao commentDao = MainApplication.getInstance().getDbWrapper().getCommentDao();
        List<Comment> commentList = getAllUnSyncComments(commentDao);
        for (Comment comment : commentList) {
            try {
                // This JSON is built only for the analytics event below; the request itself sends
                // the comment text as a separate argument.
                JSONObject jsonObject = getCommentApiBody(comment);
                Long response = postsApi.postComment(comment.getComment_team_id(), comment.getComment_post_id(), comment.getComment_text())
                        .subscribeOn(scheduleProvider.io())
                        .blockingGet();
                // The comment is marked synced only after the server returns an id. A null id
                // fails unboxing into the long parameter and is caught below as a failure, leaving
                // the comment unsynced for the next run.
                setCommentToDB(response, comment, commentDao);
                GoogleAnalyticsEvent.getInstance().sendUserActionEvent(Events.ON_CLICK_TEAM_POST_COMMENT_INSIDE, jsonObject.toString());
            } catch (Exception e) {
                Timber.e(e, "Unable to sync comments for comment id: %d", comment.getComment_team_id());
                new ErrorHandler(e, new BackgroundErrorListener() {
                });
                result = ListenableWorker.Result.failure();
            }
        }
        EventBus.getDefault().post(new UpdateEvent.SentCommentData(false));
        return result;
    }

    /**
     * insertOrReplace overwrites the comment's existing row instead of adding a new one.
     */
    private void setCommentToDB(long response, Comment comment, CommentDao commentDao) {
        comment.setComment_sync_to_server(true);
        comment.setComment_server_id(response);
        commentDao.insertOrReplace(comment);

    }

    private JSONObject getCommentApiBody(Comment comment) throws JSONException {
        JSONObject postJson = new JSONObject();
        postJson.put("comment_text", comment.getComment_text());
        return postJson;
    }


    // For Comments
    private List<Comment> getAllUnSyncComments(CommentDao dao) {
        return dao.queryBuilder().where(CommentDao.Properties.Comment_sync_to_server.eq(false)).list();
    }

}
