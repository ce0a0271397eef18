/*
 * Defines the integer event codes as constants and sorts them: isError marks the codes that count
 * as error conditions, and getDescription maps some codes to Spanish text for the user.
 */
package ec.com.inalambrik.localizador.services.dtos

class EventCodeDomain {
    companion object {
        const val EVENT_CODE_FOR_LOW_BATTERY = 17
        const val EVENT_CODE_FOR_FORCED_LOCATION = 26
        const val EVENT_CODE_FOR_MAX_SPEED_EXCEEDED = 10
        const val EVENT_CODE_FOR_LOCAL_TIME_DIFFERENT_FROM_SERVER_TIME = 76
        const val EVENT_CODE_FOR_MISSING_LOCATION_PERMISSION = 93
        const val EVENT_CODE_FOR_LOCATION_SERVICE_DISABLED = 96
        const val EVENT_CODE_FOR_LOW_STORAGE = 94
        const val EVENT_CODE_FOR_MOCKED_LOCATION = 92
        const val EVENT_CODE_FOR_AIRPLANE_MODE = 91

        /**
         * Only missing location permission, disabled location service and airplane mode count as
         * errors, so isError(17), the low battery code, returns false.
         */
        fun isError(eventCode: Int): Boolean {
            return listOf(
                EVENT_CODE_FOR_MISSING_LOCATION_PERMISSION,
                EVENT_CODE_FOR_LOCATION_SERVICE_DISABLED,
                EVENT_CODE_FOR_AIRPLANE_MODE
            ).contains(eventCode)
        }

        /**
         * Forced location has a description but isn't an error; any other code, such as 94 (low
         * storage), yields "N/A".
         */
        fun getDescription(eventCode: Int): String = when (eventCode) {
            EVENT_CODE_FOR_MISSING_LOCATION_PERMISSION -> "Permiso de Ubicación deshabilitada"
            EVENT_CODE_FOR_LOCATION_SERVICE_DISABLED -> "Ubicación deshabilitada"
            EVENT_CODE_FOR_AIRPLANE_MODE -> "Modo Avión activado"
            EVENT_CODE_FOR_FORCED_LOCATION -> "Ubicación forzada"
            else -> "N/A"
        }
    }
}
