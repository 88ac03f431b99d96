/*
 * Contract for a registry that looks up ad agents by numeric id, counts them and shuts them down.
 */
package com.brirovio.share.advertisement

interface AdAgency {

    fun isAgentAvailable(agentId: Long): Boolean

    fun getAgent(agentId: Long): AdAgent

    fun getAgentIdList(): List<Long>

    fun getSize(): Int

    fun shutdown()

}
