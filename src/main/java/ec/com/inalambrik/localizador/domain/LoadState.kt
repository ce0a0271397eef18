/*
 * Models a load as Loading, Success carrying data, or Error carrying a message.
 */
package ec.com.inalambrik.localizador.domain

sealed class LoadState<out T> {
    data object Loading : LoadState<Nothing>()
    data class Success<T>(val data: T) : LoadState<T>()
    data class Error(val errorMessage: String) : LoadState<Nothing>()
}
