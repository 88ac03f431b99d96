/*
 * Converts a network CauseSchema into the app's CauseList model. It first copies the top-level
 * totals and exchange rates. It then turns each entry of results into a CauseData with its
 * partners, sponsors, thank-you images, goal and app-update info. Every list is created empty and
 * filled in input order, so an empty source list yields an empty, non-null list, and duplicates
 * are kept.
 */
package com.brirovio.share.core.cause

import com.brirovio.network.schema.CauseSchema
import com.brirovio.share.core.cause.model.ApplicationUpdate
import com.brirovio.share.core.cause.model.CauseData
import com.brirovio.share.core.cause.model.CauseGoal
import com.brirovio.share.core.cause.model.CauseImageData
import com.brirovio.share.core.cause.model.CauseList
import com.brirovio.share.core.cause.model.ExchangeRate
import com.brirovio.share.core.cause.model.Partner
import com.brirovio.share.core.cause.model.Sponsor
import com.brirovio.share.utils.EntityMapper

class CauseListMapper : EntityMapper<CauseSchema, CauseList> {
    override fun mapFromEntity(entity: CauseSchema): CauseList {
        return CauseList().apply{
            // Top-level figures are copied as they are; the schema's overallImpact lands in
            // overallImpactInRupees.
            count = entity.count
            overallImpactInRupees = entity.overallImpact
            overallNumSteps = entity.overallNumSteps
            overallNumRuns = entity.overallNumRuns
            // The list is assigned just before the loop, so the !! below cannot fail.
            exchangeRates = ArrayList()
            entity.exchangeRates.forEach {
                exchangeRates!!.add(
                    ExchangeRate().apply {
                        currencyCode = it.currency
                        rate = it.rate
                    }
                )
            }
            // causes follows the same create-then-fill pattern, so it stays non-null even when
            // results is empty.
            causes =  ArrayList()

            entity.results.forEach{
                causes!!.add(CauseData().apply {
                    // Each result becomes one CauseData, in the same position it had in results.
                    id = it.causeId
                    title = it.causeTitle
                    isActive = it.isActive
                    detailText = it.causeBrief
                    causeDescription = it.causeDescription
                    imageUrl = it.causeImage
                    // The conversion rate and target amount are turned into Float with toFloat;
                    // the passive rate is copied unchanged.
                    activeConversionRate = it.conversionRate.toFloat()
                    passiveConversionRate = it.passiveConversionRate
                    minDistance = it.minDistance
                    category = it.causeCategory
                    categoryId = it.causeCategoryId
                    causeShareMessageTemplate = it.causeShareMessageTemplate
                    orderPriority = it.orderPriority
                    targetAmount = it.amount.toFloat()
                    isCompleted = it.isCompleted
                    // executors holds the cause's partners, which the schema calls partners.
                    executors = ArrayList()

                    it.partners.forEach { partnerSchema ->
                        executors!!.add(
                            Partner().apply {
                                type = partnerSchema.partnerType
                                // Partner and sponsor ids are converted with toInt() to fit the
                                // model's id field.
                                id = partnerSchema.partnerId.toInt()
                                partnerCompany = partnerSchema.partnerCompany
                                partnerNgo = partnerSchema.partnerNgo
                                ngoLocationImage = partnerSchema.ngoLocationImage
                                ngoWebsiteUrl = partnerSchema.ngoWebsiteUrl
                                description = partnerSchema.description
                                partneredOn = partnerSchema.partneredOn
                            }
                        )
                    }
                    // Sponsors map sponsorCompany to name and sponsorLogo to logoUrl.
                    sponsors = ArrayList()
                    it.sponsors.forEach { sponsorSchema ->
                        sponsors!!.add(
                            Sponsor().apply {
                                type = sponsorSchema.sponsorType
                                id = sponsorSchema.sponsorId.toInt()
                                name = sponsorSchema.sponsorCompany
                                logoUrl = sponsorSchema.sponsorLogo
                                sponsorNgo = sponsorSchema.sponsorNgo
                                sponsorDescription = sponsorSchema.sponsorDescription
                                sponsorImage = sponsorSchema.sponsorImage
                                sponsorTitle = sponsorSchema.sponsorTitle
                            }
                        )
                    }
                    // A missing appUpdate still yields an ApplicationUpdate with version 0,
                    // force_update false and an empty message, so this field is never null after
                    // mapping.
                    applicationUpdate = ApplicationUpdate().apply {
                        app_version = it.appUpdate?.app_version?:0
                        force_update = it.appUpdate?.force_update?:false
                        message = it.appUpdate?.message?:""
                    }
                    // The progress figures amountRaised, distanceCovered and totalRuns are copied
                    // unchanged from the schema.
                    amountRaised = it.amountRaised
                    distanceCovered = it.distanceCovered
                    totalRuns = it.totalRuns
                    causeCompletedImage = it.causeCompletedImage
                    causeCompletedDescriptionImage = it.causeCompletedDescriptionImage
                    causeCompletedShareMessageTemplate = it.causeCompletedShareMessageTemplate
                    causeCompletedReport = it.causeCompletedReport
                    causeCompletedImage = it.causeCompletedImageV2
                    causeImageDataList = ArrayList()
                    // Each thank-you image entry becomes one CauseImageData carrying its image,
                    // title template, redirection image and redirection link.
                    it.causeThankYouImageV2.forEach { causeThankYouImage ->
                        causeImageDataList!!.add(CauseImageData().apply{
                            image = causeThankYouImage.causeThankYouImage
                            titleTemplate = causeThankYouImage.causeThankYouTitle
                            thankYouRedirectionImage = causeThankYouImage.thankYouRedirectionImage
                            thankYouRedirectionLink = causeThankYouImage.thankYouRedirectionLink
                        })
                    }
                    totalEngagedUsers = it.totalEngagedUsers
                    // goal is always a fresh CauseGoal; when the schema has no goal, its header,
                    // icon and description are all null.
                    goal= CauseGoal().apply {
                        header = it.goal?.header
                        icon = it.goal?.icon
                        description = it.goal?.description
                    }
                    shortDescription = it.shortDescription
                    causeGoalImage = it.goalImage
                    addressImage = it.addressImage
                    causeStartDate = it.causeStartDate
                    completionTime = it.completionTime
                    workoutScreenImage=it.workoutScreenImage
                })
            }
        }
    }
}
