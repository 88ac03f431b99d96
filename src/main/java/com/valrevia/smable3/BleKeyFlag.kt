package com.valrevia.smable3

/** What is done with a key: set or change it, read it, add one, remove one, read on, or start afresh. */
enum class BleKeyFlag { UPDATE, READ, CREATE, DELETE, READ_CONTINUE, RESET }
