/*
 * Captures the generic type List<Int> so that Gson can deserialize the league id array.
 */
package com.brirovio.share.nonImpactLeague

import com.google.gson.reflect.TypeToken

class LeagueIdsTypeToken : TypeToken<List<Int>>()
