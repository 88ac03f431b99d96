/*
 * Maps a team feed post between its JSON form (Gson field names) and the stored database entity
 * com.brirovio.share.Post, and keeps the local copy merged with server data. Server pages enter
 * through addArrayListDataToDB. On the first page it clears the team's posts and synced comments.
 * It then upserts each post through addDataToDB and getDBPostObject, and each of that post's
 * comments through addCommentsToDB and Comments.getComments. The reverse path builds models from
 * stored rows with the copy constructor, getPostArrayListFromDBArrayList and getCommentsFromDB.
 * Timestamps are strings in the model and dates in the database, converted with one date pattern,
 * and every static method reaches the database through MainApplication's DAO wrapper.
 */
package com.brirovio.share.teams.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brirovio.share.Comment;
import com.brirovio.share.CommentDao;
import com.brirovio.share.PostDao;
import com.brirovio.share.R;
import com.brirovio.share.core.application.MainApplication;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Serializable together with its nested Comments and CustomData types, which also implement
 * Serializable, so a post can be serialized with its comments and extras.
 */
public class Post implements Serializable {
  @SerializedName("post_id")
  private long postId;

  @SerializedName("post_heading")
  private String postHeading;

  @SerializedName("post_image")
  private String postImage;

  @SerializedName("post_type")
  private String postType;

  @SerializedName("posted_by")
  private long postedBy;

  @SerializedName("team_id")
  private long teamId;

  @SerializedName("is_active")
  private boolean isActive;

  @SerializedName("createdAt")
  private String createdAt;

  @SerializedName("updatedAt")
  private String updatedAt;

  @SerializedName("custom_data")
  private CustomData customData;

  @SerializedName("first_name")
  private String firstName;

  @SerializedName("last_name")
  private String lastName;

  @SerializedName("profile_picture")
  private String profilePicture;

  @SerializedName("social_thumb")
  private String socialThumb;

  @SerializedName("reaction_count")
  private long totalReactionCount;

  @SerializedName("comment_count")
  private long commentCount;


  @SerializedName("user_reaction_count")
  private int myReactionCount;

  @SerializedName("user_reaction_count_sync")
  boolean myReactionCountSync;

  public static final String PASSIVE_WORKOUT = "passive_workout";
  public static final String ACHIEVEMENT = "achievement";
  public static final String GOAL = "goal";
  public static final String GENERAL_WORKOUT = "general_workout";
  public static final String BEST_WORKOUT = "best_workout";

  /**
   * Comments sent inline with the post; the JSON may omit them, in which case getComments supplies
   * an empty list.
   */
  @SerializedName("comments")
  private ArrayList<Comments> comments;

  public Post() {
  }

  /**
   * Builds the model from a stored row, the inverse of getDBPostObject; the custom data comes back
   * from its stored JSON text as a CustomData object.
   */
  public Post(com.brirovio.share.Post post) {
    this.postId = post.getPost_server_id();
    this.postHeading = post.getPost_heading();
    this.postImage = post.getPost_image();
    this.postType = post.getPost_type();
    this.postedBy = post.getPosted_by_user_id();
    this.teamId = post.getPost_team_id();
    this.isActive = post.getIs_active();

    // Formats in the device's default time zone, the same zone getDBPostObject parses in, so the
    // two conversions mirror each other; the quoted 'Z' is literal text, not a zone marker.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    try {
      // Both dates share one try block, so if formatting the created date throws, for example on a
      // missing date, the updated date is skipped too and both stay null.
      this.createdAt = simpleDateFormat.format(post.getPost_created_at());
      this.updatedAt = simpleDateFormat.format(post.getPost_updated_at());
    } catch (Exception e) {
      e.printStackTrace();
    }
    String customDataString = post.getCustom_data();
    this.customData = new Gson().fromJson(customDataString, CustomData.class);
    this.firstName = post.getFirst_name();
    this.lastName = post.getLast_name();
    this.profilePicture = post.getPosted_by_user_profile_picture();
    this.socialThumb = post.getPosted_by_user_social_thumb();
    this.commentCount = post.getPosted_comment_count();
    this.totalReactionCount = post.getPosted_reaction_count();
    this.myReactionCount = post.getPosted_my_reaction_count();
    this.myReactionCountSync = post.getPosted_my_reaction_sync();
  }

  /**
   * Converts stored rows in their given order; an empty list gives an empty result.
   */
  public static ArrayList<Post> getPostArrayListFromDBArrayList(List<com.brirovio.share.Post> posts) {
    ArrayList<Post> list = new ArrayList<>();
    for (com.brirovio.share.Post dbObject : posts) {
      list.add(new Post(dbObject));
    }
    return list;
  }

  /**
   * Saves one page of server posts. When page is 0 it first deletes every stored post of the team
   * taken from the first element. It also deletes every comment of that team already marked
   * synced, so comments not yet sent to the server survive. On page 0 the list must be non-empty,
   * since get(0) throws otherwise; other pages are added on top of what is stored.
   */
  public static void addArrayListDataToDB(ArrayList<Post> postArrayList, long page) {
    PostDao postDao = MainApplication.getInstance().getDbWrapper().getPostDao();
    if (page == 0) {
      postDao.queryBuilder()
          .where(PostDao.Properties.Post_team_id.eq(postArrayList.get(0).getTeamId()))
          .buildDelete()
          .executeDeleteWithoutDetachingEntities();
      //Deleting all synced comments
      MainApplication.getInstance().getDbWrapper().getCommentDao().queryBuilder()
          .where(CommentDao.Properties.Comment_team_id.eq(postArrayList.get(0).getTeamId()),
              CommentDao.Properties.Comment_sync_to_server.eq(true))
          .buildDelete()
          .executeDeleteWithoutDetachingEntities();
    }
    // Each post is upserted before its comments, which are stored under that post's server id and
    // team id and marked synced.
    for (Post postObj : postArrayList) {
      addDataToDB(postObj, postDao);
      //Add/Merge comments coming as part of server response
      addCommentsToDB(postObj.getComments(),postObj.getPostId(), postObj.getTeamId());
    }
  }

  public long getTeamId() {
    return teamId;
  }

  /**
   * Upserts one post by server id. A matching row lends its local primary key so update rewrites
   * that row in place. Reaction and comment counts are merged so this method never lowers a stored
   * count.
   */
  public static void addDataToDB(Post postObj, PostDao postDao) {
    com.brirovio.share.Post post = getDBPostObject(postObj);
    List<com.brirovio.share.Post> postListFromDB = postDao
        .queryBuilder()
        .where(PostDao.Properties.Post_server_id
            .eq(postObj.postId)).list();
    // Only the first match is used if several rows share the server id.
    if (postListFromDB.size() > 0) {
      com.brirovio.share.Post postDB = postListFromDB.get(0);
      post.setId(postDB.getId());
      //Copy the appropriate reaction count as per which is higher
      if (post.getPosted_reaction_count() < postDB.getPosted_reaction_count()) {
        post.setPosted_reaction_count(postDB.getPosted_reaction_count());
        post.setPosted_my_reaction_count(postDB.getPosted_my_reaction_count());
        post.setPosted_my_reaction_sync(postDB.getPosted_my_reaction_sync());
      }
      //Copy the appropriate comment count as per which is higher
      if (post.getPosted_comment_count() < postDB.getPosted_comment_count()) {
        post.setPosted_comment_count(postDB.getPosted_comment_count());
      }
      // Update existing object
      postDao.update(post);
    } else {
      postDao.insertOrReplace(post);
    }
  }

  /**
   * Builds a new, unsaved entity from the model with no local id; addDataToDB sets the id when a
   * matching row exists.
   */
  private static com.brirovio.share.Post getDBPostObject(Post postObj) {
    com.brirovio.share.Post post = new com.brirovio.share.Post();
    post.setPost_server_id(postObj.postId);
    post.setPost_heading(postObj.postHeading);
    post.setPost_image(postObj.postImage);
    post.setPost_type(postObj.postType);
    post.setPosted_by_user_id(postObj.postedBy);
    post.setPost_team_id(postObj.teamId);
    post.setIs_active(postObj.isActive);
    // Each date has its own try block, so a missing or malformed created date does not stop the
    // updated date from being set; a failed parse leaves only that date unset.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    try {
      post.setPost_created_at(simpleDateFormat.parse(postObj.getCreatedAt()));
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      post.setPost_updated_at(simpleDateFormat.parse(postObj.getUpdatedAt()));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Custom data is stored as JSON text and parsed back into CustomData by the copy constructor.
    post.setCustom_data(new Gson().toJson(postObj.customData));
    post.setFirst_name(postObj.firstName);
    post.setLast_name(postObj.lastName);
    post.setPosted_by_user_profile_picture(postObj.profilePicture);
    post.setPosted_by_user_social_thumb(postObj.socialThumb);
    post.setPosted_comment_count(postObj.commentCount);
    post.setPosted_reaction_count(postObj.totalReactionCount);
    post.setPosted_my_reaction_count(postObj.myReactionCount);
    post.setPosted_my_reaction_sync(postObj.myReactionCountSync);
    return post;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setTeamId(long teamId) {
    this.teamId = teamId;
  }

  /**
   * Applies a batch of server counts to stored posts matched by server id; entries with no stored
   * post are skipped. The reaction count is only raised, while the comment count is always
   * replaced. Example: stored 4 reactions and 6 comments with an entry of 3 and 2 end as 4
   * reactions and 2 comments.
   */
  public static void setReactionAndPostCountToPost(List<PostReactionCommentCount> postReactionCommentCountArrayList) {
    PostDao postDao = MainApplication.getInstance().getDbWrapper().getPostDao();

    for (int i = 0; i < postReactionCommentCountArrayList.size(); i++) {
      List<com.brirovio.share.Post> postListFromDB = postDao.queryBuilder()
          .where(PostDao.Properties.Post_server_id
              .eq(postReactionCommentCountArrayList.get(i).postId)).list();
      if (postListFromDB.size() > 0) {
        com.brirovio.share.Post postDB = postListFromDB.get(0);
        if (postDB.getPosted_reaction_count() < postReactionCommentCountArrayList.get(i).reactionCount) {
          postDB.setPosted_reaction_count((long) postReactionCommentCountArrayList.get(i).reactionCount);
        }
        postDB.setPosted_comment_count((long) postReactionCommentCountArrayList.get(i).commentCount);
        // Update existing object
        postDao.update(postDB);
      }
    }
  }

  /**
   * Stores server comments for a post after setting syncToServer on each passed object, which also
   * changes the caller's instances. The list must not be null; Post.getComments ensures that for
   * posts.
   */
  public static void addCommentsToDB(ArrayList<Comments> comments, long postId, long teamId) {
    CommentDao commentDao = MainApplication.getInstance().getDbWrapper().getCommentDao();
    for (Comments comment: comments) {
      comment.syncToServer = true;
      addCommentToDB(comment, postId, teamId);
    }

  }

  /**
   * insertOrReplace overwrites the row that Comments.getComments found by server id, or inserts a
   * new one.
   */
  private static void addCommentToDB(Comments commentObj, long postId, long teamId) {
    CommentDao commentDao = MainApplication.getInstance().getDbWrapper().getCommentDao();
    com.brirovio.share.Comment comment = Comments.getComments(commentObj, postId, teamId, commentDao);
    commentDao.insertOrReplace(comment);
  }

  /**
   * Returns every stored comment of the post, synced or not, oldest first by created_at.
   */
  public static ArrayList<Comments> getCommentsFromDB(long postId) {
    CommentDao commentDao = MainApplication.getInstance().getDbWrapper().getCommentDao();
    List<Comment> commentList = commentDao.queryBuilder().where(CommentDao.Properties.Comment_post_id.eq(postId))
        .orderAsc(CommentDao.Properties.Comment_created_at).list();
    ArrayList<Comments>  comments = new ArrayList<>();
    for (Comment comment: commentList) {
      comments.add(new Comments(comment));
    }
    return comments;
  }

  @Override
  public int hashCode() {
    // Keeps only the low 32 bits of the id, so 4294967297 gives 1; equal ids still give equal
    // hashes, which matches equals.
    return (int)postId;
  }

  @Override
  public boolean equals(Object object) {
    if (object != null && object instanceof Post) {
      // Posts are equal when their server ids match, whatever their other fields, so collection
      // lookups find a post by id.
      return this.postId == ((Post) object).postId;
    }
    return false;
  }

  /**
   * The singular text is used only for a count of exactly 1, so 0 and 2 both get the plural; the
   * result is the number, a space, then the word.
   */
  public String getPostCommentCountString(Context context) {
    String commentText = context.getString(R.string.comments);
    String postCommentCount = " ";
    if (getCommentCount() == 1) {
      commentText = context.getString(R.string.comment);
    }
    postCommentCount += commentText;
    return getCommentCount() + postCommentCount;
  }

  public long getCommentCount() {
    return commentCount;
  }

  public void setCommentCount(long commentCount) {
    this.commentCount = commentCount;
  }

  /**
   * Same rule as the comment string, applied to the total reaction count.
   */
  public String getPostClapCountString(Context context) {
    String clapText = context.getString(R.string.claps);
    String postClapCount = " ";
    if (getTotalReactionCount() == 1) {
      clapText = context.getString(R.string.clap);
    }
    postClapCount += clapText;
    return getTotalReactionCount() + postClapCount;
  }

  public long getTotalReactionCount() {
    return totalReactionCount;
  }

  public void setTotalReactionCount(long totalReactionCount) {
    this.totalReactionCount = totalReactionCount;
  }

  public long getPostId() {
    return postId;
  }

  public void setPostId(long postId) {
    this.postId = postId;
  }

  public String getPostHeading() {
    return postHeading;
  }

  public void setPostHeading(String postHeading) {
    this.postHeading = postHeading;
  }

  public String getPostImage() {
    return postImage;
  }

  public void setPostImage(String postImage) {
    this.postImage = postImage;
  }

  public String getPostType() {
    return postType;
  }

  public void setPostType(String postType) {
    this.postType = postType;
  }

  public long getPostedBy() {
    return postedBy;
  }

  public void setPostedBy(long postedBy) {
    this.postedBy = postedBy;
  }

  public boolean isActive() {
    return isActive;
  }

  public void setActive(boolean active) {
    isActive = active;
  }

  /**
   * Reads createdAt as UTC and returns epoch milliseconds, so "1970-01-01T00:00:01.000Z" gives
   * 1000; a null or unparseable value is logged and gives 0.
   */
  public long getCreatedDateTimestamp() {
    try {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date date = simpleDateFormat.parse(this.createdAt);
      long timestamp = date.getTime();
      return timestamp;
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }

  /**
   * Hands the raw createdAt string to PostTimeUtils for display formatting.
   */
  public String getFormattedCreatedAt() {
    PostTimeUtils postTimeUtils = new PostTimeUtils();
    return postTimeUtils.getPostDisplayTime(this.createdAt);
  }

  public CustomData getCustomData() {
    return customData;
  }

  public void setCustomData(CustomData customData) {
    this.customData = customData;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  /**
   * Falls back to the social thumbnail when the profile picture is null or empty.
   */
  public String getProfilePicture() {
    if (TextUtils.isEmpty(this.profilePicture)) {
      return socialThumb;
    }
    return profilePicture;
  }

  public void setProfilePicture(String profilePicture) {
    this.profilePicture = profilePicture;
  }

  public String getSocialThumb() {
    return socialThumb;
  }

  public void setSocialThumb(String socialThumb) {
    this.socialThumb = socialThumb;
  }

  /**
   * String concatenation turns a missing part into the text "null".
   */
  public String getName() {
    return this.firstName + " " + this.lastName;
  }

  public int getMyReactionCount() {
    return myReactionCount;
  }

  public void setMyReactionCount(int myReactionCount) {
    this.myReactionCount = myReactionCount;
  }

  public boolean isMyReactionCountSync() {
    return myReactionCountSync;
  }

  public void setMyReactionCountSync(boolean myReactionCountSync) {
    this.myReactionCountSync = myReactionCountSync;
  }

  /**
   * Creates the list on first access, so callers such as addArrayListDataToDB can iterate it even
   * when the JSON had no comments.
   */
  public ArrayList<Comments> getComments() {
    if (comments == null) {
      comments = new ArrayList<>();
    }
    return comments;
  }

  public void setComments(ArrayList<Comments> comments) {
    this.comments = comments;
  }

  public static class Comments implements Serializable {
    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    /**
     * Set only by the row constructor; getFullName rebuilds the name from its parts instead of
     * reading this field.
     */
    String fullName;

    @SerializedName("profile_picture")
    public String profilePicture;

    @SerializedName("user_id")
    public long userId;

    @SerializedName("comment_id")
    public long commentId;

    @SerializedName("comment_text")
    public String commentText;

    @SerializedName("created_at")
    public long createdAt;

    /**
     * addCommentsToDB sets this to true for comments received with a server post, and the page-0
     * cleanup deletes only comments where it is true.
     */
    public boolean syncToServer;

    public Comments() {}

    /**
     * Builds from a stored row. The stored full name must be non-null, since it is split on single
     * spaces. The first piece becomes firstName and the second lastName, and later pieces are
     * dropped, so "A B C" gives A and B.
     */
    Comments(Comment comment) {
      this.commentId = comment.getComment_server_id();
      this.userId = comment.getComment_by_user_id();
      this.commentText = comment.getComment_text();
      this.profilePicture = comment.getComment_profile_picture();
      this.fullName = comment.getComment_by_user_full_name();
      String[] name = fullName.split(" ");
      if (name.length >= 1) {
        this.firstName = name[0];
      }
      if (name.length >= 2) {
        this.lastName = name[1];
      }
      this.syncToServer = comment.getComment_sync_to_server();
      this.createdAt = comment.getComment_created_at();
    }

    /**
     * Starts from the stored row with this server id if there is one, otherwise a new entity, and
     * overwrites all its fields from the model, so saving updates rather than duplicates. The full
     * name is written as first plus space plus last, which the row constructor splits back apart.
     */
    static Comment getComments(Comments commentObj, long postId, long teamId, CommentDao commentDao) {
      /**
       * In case comment already exists return that otherwise create the object
       */
      List<Comment> commentListFromDB = commentDao
          .queryBuilder()
          .where(CommentDao.Properties.Comment_server_id
              .eq(commentObj.commentId)).list();

      Comment comment = new com.brirovio.share.Comment();
      if (commentListFromDB.size() > 0) {
        comment = commentListFromDB.get(0);
      }
      comment.setComment_by_user_full_name(commentObj.firstName + " " + commentObj.lastName);
      comment.setComment_by_user_id(commentObj.userId);
      comment.setComment_post_id(postId);
      comment.setComment_team_id(teamId);
      comment.setComment_profile_picture(commentObj.profilePicture);
      comment.setComment_text(commentObj.commentText);
      comment.setComment_sync_to_server(commentObj.syncToServer);
      comment.setComment_created_at(commentObj.createdAt);
      comment.setComment_server_id(commentObj.commentId);
      return comment;
    }

    /**
     * Converts stored comment rows in order, splitting names the same way as the row constructor.
     */
    public static ArrayList<Comments> getCommentList(List<com.brirovio.share.Comment> commentList) {
      ArrayList<Comments> list = new ArrayList<>();
      for (com.brirovio.share.Comment comment: commentList) {
        list.add(new Comments(comment));
      }
      return list;
    }

    /**
     * Built from firstName and lastName rather than fullName; a missing part shows as "null".
     */
    public String getFullName() {
      return firstName + " " + lastName;
    }

    public long getCommentId() {
      return commentId;
    }
  }

  /**
   * Extras parsed from the custom_data JSON; fields absent from the JSON keep Java defaults, 0 for
   * numbers and null for strings.
   */
  public class CustomData implements Serializable {

    @SerializedName("amount")
    double amount;

    @SerializedName("distance")
    double distance;

    @SerializedName("duration")
    String duration;

    @SerializedName("ngo_name")
    String ngoName;

    @SerializedName("max_streak")
    long maxStreak;

    @SerializedName("current_streak")
    long currentStreak;

    @SerializedName("goal")
    int goal;

    @SerializedName("badge_name")
    String badgeName;

    @SerializedName("badge_id")
    long badgeId;

    @SerializedName("cause_name")
    String causeName;

    @SerializedName("stars_count")
    int starCount;

    @SerializedName("badge_type")
    String badgeType;

    @SerializedName("level")
    String level;

    @SerializedName("title")
    String title;

    @SerializedName("steps")
    int steps;

    @SerializedName("donation_time")
    String donationTime;

    @SerializedName("workout_count")
    int workoutCount;

    @SerializedName("activity_type")
    String activityType;

    public double getAmount() {
      return amount;
    }

    public double getDistance() {
      return distance;
    }

    public String getDuration() {
      return duration;
    }

    public String getNgoName() {
      return ngoName;
    }

    public long getMaxStreak() {
      return maxStreak;
    }

    public long getCurrentStreak() {
      return currentStreak;
    }

    public int getGoal() {
      return goal;
    }

    public String getBadgeName() {
      return badgeName;
    }

    public long getBadgeId() {
      return badgeId;
    }

    public String getCauseName() {
      return causeName;
    }

    public int getStarCount() {
      return starCount;
    }

    public String getBadgeType() {
      return badgeType;
    }

    public String getLevel() {
      return level;
    }

    public String getTitle() {
      return title;
    }

    public int getSteps() {
      return steps;
    }

    public String getDonationTime() {
      return donationTime;
    }

    public int getWorkoutCount() {
      return workoutCount;
    }

    public String getActivityType() {
      return activityType;
    }
  }
}
