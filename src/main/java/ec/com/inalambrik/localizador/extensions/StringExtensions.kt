/*
 * Gives the default for null or empty input, else the trimmed text.
 */
package ec.com.inalambrik.localizador.extensions

fun String?.whenNullOrEmptySetDefault(default: String): String {
    return if (this.isNullOrEmpty()) default else this.trim()
}
