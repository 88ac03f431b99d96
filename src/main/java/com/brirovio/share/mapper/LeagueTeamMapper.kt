/*
 * Builds a LeagueTeam from a closed league team schema, copying fields one to one except where
 * names or nullability differ, then filling a newly created company list from the schema's company
 * attributes.
 */
package com.brirovio.share.mapper

import com.brirovio.network.schema.ClosedLeagueTeamSchema
import com.brirovio.share.network.models.LeagueTeam
import com.brirovio.share.utils.EntityMapper

class LeagueTeamMapper:EntityMapper<ClosedLeagueTeamSchema, LeagueTeam> {

    override fun mapFromEntity(entity: ClosedLeagueTeamSchema): LeagueTeam {
        return LeagueTeam().apply {
            id = entity.id
            user = entity.user
            leagueCode = entity.leagueCode
            company = entity.company
            team = entity.team
            city = entity.city
            department = entity.department
            // The schema calls this impactleagueBanner, and it lands in banner, which serializes
            // as impactleague_banner.
            banner = entity.impactleagueBanner
            teamCode = entity.teamCode
            // teamName on the model is non-null, so a null schema name becomes an empty string.
            teamName = entity.teamName?:""
            // The list is created before the loop, so the !! below always finds a list.
            companyDetails = arrayListOf()
            entity.companyAttribute.forEach {
                this.companyDetails!!.add(
                    LeagueTeam.Company().apply {
                        id = it.id
                        company = it.company
                        city = it.city
                        department = it.department
                    }
                )
            }
            isAdAllowed = entity.isAdAllowed
        }
    }
}
