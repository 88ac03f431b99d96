package com.brirovio.network.remotes.run

/**
 * Donation outcome states, each carrying its lowercase string form in value.
 */
enum class DonationStatus(val value:String){
    DONATED("donated"),
    UNDONATED("undonated"),
    REJECTED("rejected"),
    DUPLICATE("duplicate"),
    FLAGGED("flagged"),
    OTHER("other")
}
