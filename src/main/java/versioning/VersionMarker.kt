/*
 * Holds one static method with an empty body, so calling it does nothing.
 */
package versioning

object VersionMarker {
    @JvmStatic
    @SinceKotlin("1.6")
    fun markVersion() {
    }
}
