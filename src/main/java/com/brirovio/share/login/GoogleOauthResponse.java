/*
 * Gson maps the JSON keys of a Google OAuth token response onto these public fields; every value,
 * expires_in included, is held as a string.
 */
package com.brirovio.share.login;

import com.google.gson.annotations.SerializedName;
import com.brirovio.share.core.base.UnObfuscable;

public class GoogleOauthResponse implements UnObfuscable {

	@SerializedName("access_token")
	public String access_token;

	@SerializedName("id_token")
	public String id_token;

	@SerializedName("expires_in")
	public String expires_in;

	@SerializedName("token_type")
	public String token_type;
}
