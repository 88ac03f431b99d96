package com.brirovio.network.schema

/**
 * Payload of the mobile sign-up reply; callers only read the envelope's code.
 */
class GeneralResponseSchema
