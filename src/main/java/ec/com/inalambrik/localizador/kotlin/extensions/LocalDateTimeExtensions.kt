/*
 * Formats a date-time for notification text.
 */
package ec.com.inalambrik.localizador.kotlin.extensions

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

fun LocalDateTime.toNotificationFormat() = format(formatter)

/**
 * US locale keeps digits ASCII regardless of device language.
 */
private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd 'a las' HH:mm", Locale.US)
