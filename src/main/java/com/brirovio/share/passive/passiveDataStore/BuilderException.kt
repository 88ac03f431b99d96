package com.brirovio.share.passive.passiveDataStore

/**
 * Throw a BuilderException to indicate that it is impossible to build a with given attributes
 */
class BuilderException : IllegalArgumentException() {

    /**
     * The message is fixed: it only ever describes donated steps falling below active steps.
     */
    override fun getLocalizedMessage(): String =
        "Donated Steps can never be less than Active steps"

}
