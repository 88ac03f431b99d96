/*
 * Illustration URLs for the four steps. The fragment's getModel passes them in order as the images
 * for steps one to four.
 */
package com.brirovio.share.howitworks

const val ngoValidationImage = "https://media.example/media/photos/how_it_works/how_it_works_1_v2.png"
const val partnershipImage = "https://media.example/media/photos/how_it_works/how_it_works_2_v2.png"
const val campaignImage = "https://media.example/media/photos/how_it_works/how_it_works_3_v2.png"
const val fundsImage = "https://media.example/media/photos/how_it_works/how_it_works_4_v2.png"
