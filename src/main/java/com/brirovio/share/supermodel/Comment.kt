/*
 * Holds one comment's text and creation value with its post, user and author details; no field has
 * a default, so every value must be passed.
 */
package com.brirovio.share.supermodel

data class Comment(val id: Long,
                   val userId: Long,
                   val postId: Long,
                   val text: String,
                   val createdAt: Long,
                   val firstName: String,
                   val lastName: String,
                   val displayImageUrl: String)
