/*
 * Copies the four token fields of a Google OAuth response schema into a GoogleOauthResponse,
 * moving camel-case fields onto its snake_case properties.
 */
package com.brirovio.share.login

import com.brirovio.network.schema.GoogleOauthResponseSchema
import com.brirovio.share.utils.EntityMapper

class GoogleOAuthMapper : EntityMapper<GoogleOauthResponseSchema, GoogleOauthResponse> {
    override fun mapFromEntity(entity: GoogleOauthResponseSchema): GoogleOauthResponse {
        return GoogleOauthResponse().apply {
            access_token = entity.accessToken
            token_type = entity.tokenType
            expires_in = entity.expiresIn
            id_token = entity.idToken
        }
    }
}
