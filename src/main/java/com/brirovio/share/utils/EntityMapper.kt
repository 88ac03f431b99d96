/*
 * Declares a one-way conversion from an Entity to a DomainModel through mapFromEntity.
 */
package com.brirovio.share.utils

interface EntityMapper<Entity, DomainModel> {
      fun mapFromEntity(entity: Entity): DomainModel
}
