/*
 * Fetches the list of reactions (claps) on a post from the server for display. Before fetching, it
 * pushes the user's own unsynced claps for that post. It does this by reading the matching local
 * database row and handing it to ClapsUpload, so the upload attempt always runs before the
 * reaction request is made.
 */
package com.brirovio.share.teams.repository;

import com.brirovio.network.remotes.teams.posts.PostsRemote;
import com.brirovio.network.schema.ReactionSchema;
import com.brirovio.share.PostDao;
import com.brirovio.share.core.application.MainApplication;
import com.brirovio.share.core.sync.worker_classes.posts.ClapsUpload;
import com.brirovio.share.teams.model.ClapDetail;
import com.brirovio.share.teams.model.ClapDetailMapper;
import com.brirovio.share.teams.model.Post;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ClapDetailRepository {

    PostsRemote postsApi;

    public ClapDetailRepository(PostsRemote postsApi) {
        this.postsApi = postsApi;

    }

    /**
     * Nothing runs until subscription. The callable runs the upload synchronously on the
     * subscribing thread, and concatMap starts the reaction request only after it returns. Each
     * ReactionSchema is mapped to one ClapDetail in server order, and an empty server list gives
     * an empty ArrayList.
     */
    public Observable<ArrayList<ClapDetail>> getClapData(final long teamId,
                                                         final Post post,
                                                         final long postReactionId){

       return Observable.fromCallable(()->{
            if (!post.isMyReactionCountSync()) {
                postClapData(post.getPostId());
            }
            return true;
        }).concatMap(b->postsApi.getReactions(teamId, post.getPostId(), postReactionId)
                .map(reactionSchemas -> {
                    ArrayList<ClapDetail> clapDetails = new ArrayList<>();
                    for (ReactionSchema schema : reactionSchemas) {
                        clapDetails.add(new ClapDetailMapper().mapFromEntity(schema));
                    }
                    return clapDetails;
                }).toObservable());
    }

    //Utility Functions

    public void postClapData(long postServerId){
        // A server id of -1 skips the upload entirely, so nothing is queried or sent.
        if(postServerId!= -1){ //Its a posted post

            uploadClaps(postServerId);
        }

    }

    /**
     * Only rows with this server id whose own-reaction sync flag is still false qualify. If
     * several match, only the first one returned is uploaded, and no match means no upload.
     */
    private void uploadClaps(long postServerId){
        //first get the unsynced post from DB
        List<com.brirovio.share.Post> postList = MainApplication.getInstance().getDbWrapper().getPostDao().queryBuilder()
                .where(PostDao.Properties.Post_server_id.eq(postServerId))
                .where(PostDao.Properties.Posted_my_reaction_sync.eq(false))
                .list();
        if (postList.size() > 0) {
            com.brirovio.share.Post post = postList.get(0);
            new ClapsUpload().uploadClaps(post);
        }
    }




}
