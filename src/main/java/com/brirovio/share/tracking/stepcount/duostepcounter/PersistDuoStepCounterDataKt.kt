/*
 * Defines the shared-preferences key holding the saved duo counter state.
 */
package com.brirovio.share.tracking.stepcount.duostepcounter

const val PREF_DUO_STEP_COUNTER_DATA = "PREF_DUO_STEP_COUNTER_DATA"
