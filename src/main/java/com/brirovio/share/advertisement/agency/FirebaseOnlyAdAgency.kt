/*
 * Builds one AdAgent per advertisement card, once, at construction, and answers lookups by card
 * id. The init block pulls every portfolio from the market gateway and gives each portfolio its
 * own id-to-agent map, so the grouping by portfolio is kept. getAgent, isAgentAvailable and
 * getAgentIdList scan all maps, and shutdown disposes every agent still held in them.
 */
package com.brirovio.share.advertisement.agency

import com.brirovio.share.advertisement.AdAgency
import com.brirovio.share.advertisement.AdAgent
import com.brirovio.share.advertisement.AdMarketGateway
import com.brirovio.share.advertisement.Portfolio
import com.brirovio.share.advertisement.factory.AgentFactory

class FirebaseOnlyAdAgency(adMarket: AdMarketGateway, agentFactory: AgentFactory): AdAgency {

    // One map per portfolio, mapping agent ids against their corresponding AdAgents.
    private val agentMaps = ArrayList<HashMap<Long, AdAgent>>()

    init {
        val adMarketPortfolios = adMarket.getMarketingPortfolios()
        adMarketPortfolios.forEach { portfolio->
            val module = HashMap<Long, AdAgent>()
            // Within one portfolio, a repeated card id keeps only the agent built last.
            portfolio.cardList.forEach { card->
                module[card.id] = agentFactory.buildAgent(card)
            }
            agentMaps.add(module)
        }
    }

    /**
     * Scans every map without stopping early, so an id present in several portfolios returns the
     * agent from the last map; an unknown id throws NoSuchElementException.
     */
    override fun getAgent(agentId: Long): AdAgent {
        var agent: AdAgent? = null
        agentMaps.forEach { map->
            if (map.containsKey(agentId)) {
                agent = map[agentId]!!
            }
        }
        return agent?: throw NoSuchElementException("AgentId not found.")
    }

    /**
     * Ids come out in portfolio order, and an id shared by two portfolios is listed twice.
     */
    override fun getAgentIdList(): List<Long> {
        val list = ArrayList<Long>()
        agentMaps.forEach { map->
            list.addAll(map.keys.toList())
        }
        return list
    }

    /**
     * Counts portfolios, not agents: two portfolios of three cards each give 2.
     */
    override fun getSize(): Int {
        return agentMaps.size
    }

    override fun shutdown() {
        agentMaps.forEach { map->
            map.values.forEach { agent->
                agent.dispose()
            }
        }
    }

    override fun isAgentAvailable(agentId: Long): Boolean {
        agentMaps.forEach { map->
            if (map.containsKey(agentId)) {
                return true
            }
        }
        return false
    }
}
