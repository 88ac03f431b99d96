/*
 * Enumerates run filters, each constant supplying its own string value.
 */
package com.brirovio.network.schema

enum class RunFlags {
    FLAGGED_RUN {
        override val value: String = "true"
    },
    ALL_RUNS {
        override val value: String = "all"
    };

    abstract val value: String
}
