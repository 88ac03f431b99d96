/*
 * Declares a one-way conversion whose mapToDomain takes a DomainModel and returns an Entity.
 */
package com.brirovio.share.utils

interface DomainMapper<DomainModel, Entity> {
    fun mapToDomain(domainModel: DomainModel): Entity
}
