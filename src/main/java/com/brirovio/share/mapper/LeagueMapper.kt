/*
 * Converts a league team schema into the shared LeagueTeam model by copying each scalar field one
 * to one and then rebuilding the nested company entries as LeagueTeam.Company objects, returning a
 * new instance on each call.
 */
package com.brirovio.share.mapper

import com.brirovio.network.remotes.league.Company
import com.brirovio.network.remotes.league.LeagueTeamSchema
import com.brirovio.share.network.models.LeagueTeam
import com.brirovio.share.utils.EntityMapper

class LeagueMapper:EntityMapper<LeagueTeamSchema, LeagueTeam> {

    override fun mapFromEntity(entity: LeagueTeamSchema): LeagueTeam {
        return LeagueTeam().apply {
            id = entity.id
            user = entity.user
            leagueCode = entity.leagueCode
            company = entity.company
            team = entity.team
            city = entity.city
            department = entity.department
            banner = entity.banner
            teamCode = entity.teamCode
            teamName = entity.teamName
            // A null companyDetails list on the schema skips this loop, and each entry carries
            // over only id, company, city and department.
            entity.companyDetails?.forEach {
                this.companyDetails?.add(LeagueTeam.Company().apply {
                    id = it.id
                    company = it.company
                    city = it.city
                    department = it.department
                })
            }
            isAdAllowed = entity.isAdAllowed
        }
    }
}
