/*
 * The ad events passed to AdAgent.onAdInteraction: two click kinds, display and failure.
 */
package com.brirovio.share.advertisement

enum class InteractionType {
    CTA_CLICKED, IMAGE_CLICKED, DISPLAYED, FAILED
}
