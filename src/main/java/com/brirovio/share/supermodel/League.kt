/*
 * Bundles a league's summary, stats and performance into one value.
 */
package com.brirovio.share.supermodel

data class League(val leagueLite: LeagueLite, val stats: LeagueStats, val performance: LeaguePerformance)
