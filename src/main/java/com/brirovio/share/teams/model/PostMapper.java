/*
 * Converts a PostSchema to a Post by serialising it to a Gson JSON tree and reading that tree back
 * as a Post, so fields are matched by their serialised names.
 */
package com.brirovio.share.teams.model;

import com.brirovio.network.schema.PostSchema;
import com.brirovio.share.utils.EntityMapper;
import com.google.gson.Gson;

/**
 * Maps a team post from the backend. Post, its comments and its custom data carry the backend's
 * field names, so the schema's JSON form is read into them as it stands.
 */
public class PostMapper implements EntityMapper<PostSchema, Post> {
    /**
     * One shared instance serves every call, which works because Gson is thread-safe.
     */
    private static final Gson GSON = new Gson();

    @Override
    public Post mapFromEntity(PostSchema entity) {
        return GSON.fromJson(GSON.toJsonTree(entity), Post.class);
    }
}
