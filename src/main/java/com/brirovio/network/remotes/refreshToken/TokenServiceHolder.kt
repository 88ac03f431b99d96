package com.brirovio.network.remotes.refreshToken

/**
 * Mutable holder, so a TokenRemote can be set or replaced after construction.
 */
class TokenServiceHolder {

    var tokenRemote: TokenRemote? = null

    constructor(tokenRemote: TokenRemote? = null) {
        this.tokenRemote = tokenRemote
    }
}
