/*
 * A value of -1 marks a missing last-sync elapsed time.
 */
package ec.com.inalambrik.localizador.kotlin.extensions

fun Long.isValidLastSyncElapsed() = this != -1L
