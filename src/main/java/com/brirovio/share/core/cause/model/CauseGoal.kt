/*
 * Serializable header, icon and description of a cause's goal, held in CauseData.goal.
 */
package com.brirovio.share.core.cause.model

import com.brirovio.share.core.base.UnObfuscable
import java.io.Serializable

class CauseGoal : UnObfuscable, Serializable {
    var header: String? = null
    var icon: String? = null
    var description: String? = null
}
