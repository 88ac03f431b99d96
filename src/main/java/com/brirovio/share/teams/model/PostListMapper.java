/*
 * Builds a PostList from a PostListSchema by copying the count and mapping each post through a
 * single PostMapper, in the order the backend sent them.
 */
package com.brirovio.share.teams.model;

import com.brirovio.network.schema.PostListSchema;
import com.brirovio.network.schema.PostSchema;
import com.brirovio.share.utils.EntityMapper;

import java.util.ArrayList;

/** Maps a page of team posts with the count the backend sends. */
public class PostListMapper implements EntityMapper<PostListSchema, PostList> {

    @Override
    public PostList mapFromEntity(PostListSchema entity) {
        PostList list = new PostList();
        // The count is copied as sent and is never checked against the number of posts mapped
        // below.
        list.count = entity.getCount();
        list.posts = new ArrayList<>();
        // One mapper is reused for every post; an empty post list yields an empty posts list that
        // is not null.
        PostMapper mapper = new PostMapper();
        for (PostSchema schema : entity.getPosts()) {
            list.posts.add(mapper.mapFromEntity(schema));
        }
        return list;
    }
}
