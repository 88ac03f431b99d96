/*
 * Uploads the user's unsent reaction counts for team posts, with one blocking request per post,
 * and marks each post as synced in the local database once the server accepts it.
 * uploadClapsOfAllPosts selects every post whose sync flag is false and hands each one to
 * uploadClaps, which checks connectivity again and skips posts that have no reactions.
 */
package com.brirovio.share.core.sync.worker_classes.posts;

import com.brirovio.network.gateway.NetworkGateway;
import com.brirovio.network.remotes.teams.posts.PostsRemote;
import com.brirovio.share.Post;
import com.brirovio.share.PostDao;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.schedulers.DefaultScheduler;
import com.brirovio.share.core.schedulers.SchedulerProvider;
import com.brirovio.share.errorhandler.BackgroundErrorListener;
import com.brirovio.share.errorhandler.ErrorHandler;
import com.brirovio.share.network.NetworkUtils;

import java.util.List;

public class ClapsUpload {

    public void uploadClaps(Post post) {
        if (!NetworkUtils.isNetworkConnected(MainApplication.getContext())
                || post.getPosted_my_reaction_count().intValue() <= 0){
            return;
        }
        try {
            NetworkGateway networkGateway = MainApplication.getInstance().getNetworkGateway();
            SchedulerProvider scheduleProvider = new DefaultScheduler();
            PostsRemote postsApi = networkGateway.getPostsApi();
            // The call hands back a Throwable value; this code treats null as success and any
            // other value as an error to report, leaving the post unsynced.
            Throwable throwable = postsApi.postReactions(post.getPost_team_id(), post.getPost_server_id(),
                    post.getPosted_my_reaction_count())
                    .subscribeOn(scheduleProvider.io())
                    .blockingGet();
            if (throwable == null) {
                post.setPosted_my_reaction_sync(true);
                MainApplication.getInstance().getDbWrapper().getPostDao().insertOrReplace(post);
            } else {
                new ErrorHandler(throwable, new BackgroundErrorListener() {
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorHandler(e, new BackgroundErrorListener() {
            });
        }
    }

    public void uploadClapsOfAllPosts() {
        if (!MainApplication.isUserLoggedIn()){
            return;
        }
        if (!NetworkUtils.isNetworkConnected(MainApplication.getContext())){
            return;
        }
        List<Post> list = MainApplication.getInstance().getDbWrapper().getPostDao().queryBuilder()
                .where(PostDao.Properties.Posted_my_reaction_sync.eq(false))
                .list();
        for (Post post: list) {
            uploadClaps(post);
        }
    }
}
