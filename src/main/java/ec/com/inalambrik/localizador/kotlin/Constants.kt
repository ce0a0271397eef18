package ec.com.inalambrik.localizador.kotlin

/**
 * An invalid time. Set to -1. Not very useful to check if a time is invalid without context because
 * the time -1 may still be valid; -1 represents a failure in some operation when a return value is `Long`.
 */
const val INVALID_TIME: Long = -1L
