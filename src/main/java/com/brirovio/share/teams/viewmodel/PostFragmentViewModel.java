/*
 * Drives a post's detail screen. It fetches the post from the server on the io scheduler and
 * merges in the locally held reaction count when that is higher. It then stores the post and its
 * comments in the database and reloads the post from the database. The reloaded copy carries every
 * stored comment, including unsynced ones, and is published through postMutableLiveData. The field
 * post holds the last loaded copy and is shared by the merge, position lookup and reload steps.
 * The LiveData getters must be called before the load methods, because those fields are created
 * only by them.
 */
package com.brirovio.share.teams.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brirovio.share.Comment;
import com.brirovio.share.core.sync.worker_classes.posts.ClapsUpload;
import com.brirovio.share.errorhandler.ExceptionAndEvent;
import com.brirovio.share.teams.model.Post;
import com.brirovio.share.teams.repository.PostFragmentRepository;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PostFragmentViewModel extends ViewModel {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final MutableLiveData<ExceptionAndEvent> errorLiveData = new MutableLiveData<>();

    private final PostFragmentRepository postFragmentRepository;
    /**
     * The last post read from the database or server; null until one has loaded.
     */
    private Post post;
    private MutableLiveData<List<Comment>> commentMutableLiveData;
    private MutableLiveData<Integer> failureMsg;
    private MutableLiveData<Post> postMutableLiveData;

    public PostFragmentViewModel(PostFragmentRepository postFragmentRepository) {
        this.postFragmentRepository = postFragmentRepository;
    }
    public LiveData<ExceptionAndEvent> getErrorLiveData(){
        return errorLiveData;
    }


    public void saveComment(String comment, long postId, long teamId) {
        Timber.e("Comment: " + comment + " Post Id: " + postId + " Team Id: " + teamId);
        postFragmentRepository.saveComment(comment, postId, teamId);
    }

    public boolean isCommentEmpty(String comment) {
        return TextUtils.isEmpty(comment);
    }

    /**
     * Needs commentMutableLiveData to be set first through its getter or setter.
     */
    public void getAllComments(long postId) {
        List<Comment> commentList = postFragmentRepository.getAllComments(postId);
        commentMutableLiveData.postValue(commentList);
    }

    public MutableLiveData<List<Comment>> getCommentMutableLiveData() {
        if (commentMutableLiveData == null) {
            commentMutableLiveData = new MutableLiveData<>();
        }
        return commentMutableLiveData;
    }

    public void setCommentMutableLiveData(MutableLiveData<List<Comment>> commentMutableLiveData) {
        this.commentMutableLiveData = commentMutableLiveData;
    }

    public MutableLiveData<Integer> getFailureMsg() {
        if (failureMsg == null) {
            failureMsg = new MutableLiveData<>();
        }
        return failureMsg;
    }

    public MutableLiveData<Post> getPostMutableLiveData() {
        if (postMutableLiveData == null) {
            postMutableLiveData = new MutableLiveData<>();
        }
        return postMutableLiveData;
    }

    public void setPostMutableLiveData(MutableLiveData<Post> postMutableLiveData) {
        this.postMutableLiveData = postMutableLiveData;
    }

    /**
     * When no local row has this server id, nothing is posted and post keeps its previous value.
     * Otherwise post is rebuilt from the row, its comments are replaced from the comment table,
     * and it is published.
     */
    public void getPostDetailsFromDb(long postServerId){
        com.brirovio.share.Post postFromDb = postFragmentRepository.getPost(postServerId);
        if(postFromDb!=null){
            post = new Post(postFromDb);
            setCommentsToPost(postServerId);
            postMutableLiveData.postValue(post);
        }
    }

    /**
     * Does the same upload as the repository path: a server id of -1 is skipped and only an
     * unsynced row is uploaded. The work runs when the Single is subscribed.
     */
    public Single<Object> postClap(long postServerId){
        return Single.create(e->{
            if(postServerId!= -1){ //Its a posted post
                com.brirovio.share.Post postToSync = postFragmentRepository.getUnsyncedPost(postServerId);
                if(postToSync != null){
                    new ClapsUpload().uploadClaps(postToSync);
                }
            }
        });
    }

    public void setCommentToDb(ArrayList<Post.Comments> commentsList, long postId, long teamId) {
        Post.addCommentsToDB(commentsList, postId, teamId);
    }

    /**
     * Returns the index of the first comment with this id, or the list size if none matches. For
     * example, ids [5, 9] give 1 for 9 and 2 for 7. Requires post to be loaded.
     */
    public int getPostPositionUsing(long commentId) {
        for (Post.Comments comments : post.getComments()) {
            if (comments.getCommentId() == commentId) {
                return post.getComments().indexOf(comments);
            }
        }
        return post.getComments().size();
    }

    /**
     * The comment count becomes the number of stored comments, not a server figure.
     */
    private void setCommentsToPost(long postId) {
        List<Comment> commentList = getCommentsFromDb(postId);
        ArrayList<Post.Comments> list = Post.Comments.getCommentList(commentList);
        post.setComments(list);
        post.setCommentCount(commentList.size());
    }

    public List<Comment> getCommentsFromDb(long postId){
        return postFragmentRepository.getAllComments(postId);
    }

    /**
     * Results are delivered on the main thread, and the subscription is added to
     * compositeDisposable.
     */
    public void getPostDetailsFromServer(long postId, long teamId) {

        postFragmentRepository.getPostsFromServer(teamId, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Post>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Post post) {
                if (post == null) {
                    postMutableLiveData.postValue(null);
                    return;
                }
                // Keep the offline reaction count when the server reports fewer reactions
                if (PostFragmentViewModel.this.post != null && PostFragmentViewModel.this.post.getMyReactionCount() > post.getMyReactionCount()) {
                    post.setMyReactionCount(PostFragmentViewModel.this.post.getMyReactionCount());
                    post.setTotalReactionCount(PostFragmentViewModel.this.post.getTotalReactionCount());
                    post.setMyReactionCountSync(PostFragmentViewModel.this.post.isMyReactionCountSync());
                }
                // The order matters: the merged post is saved, then its server comments, then the
                // reload. The published copy therefore merges server and locally stored comments.
                post.setCommentCount(post.getComments().size());
                PostFragmentViewModel.this.post = post;
                postFragmentRepository.addPostDetailsToDB(PostFragmentViewModel.this.post);
                setCommentToDb(PostFragmentViewModel.this.post.getComments(), PostFragmentViewModel.this.post.getPostId(), PostFragmentViewModel.this.post.getTeamId());
                getPostDetailsFromDb(PostFragmentViewModel.this.post.getPostId());
            }

            @Override
            public void onError(Throwable e) {
               // setValue is used here because observeOn delivers errors on the main thread.
               errorLiveData.setValue(new ExceptionAndEvent(e, ""));
            }

            @Override
            public void onComplete() {
                Timber.v("onComplete");
            }
        });
    }
}
