package global.deveng.deveng_core.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * Nested objects serve only as receivers for the generated extension properties, such as
 * Res.font.urbanistbold.
 */
@OptIn(InternalResourceApi::class)
internal object Res {
  internal object drawable

  internal object string

  internal object array

  internal object plurals

  internal object font

  /**
   * return opaque byte array from resource collection
   *
   * resources collection can contain any files: images, sounds, json, text som of them vector drawables
   *
   * [path] path to file in common resources directory, separator '/', file extension included
   *
   * Example:
   * kotlin
   * val jsonText = Res.readBytes("files/config.txt")
   *
   */
  suspend fun readBytes(path: String): ByteArray =
    readResourceBytes("composeResources/global.deveng.deveng_core.generated.resources/" + path)

  /**
   * return uri (string) to resources directory
   *
   * uri is opaque and should be used only for getting collection identity or passing to native interop interfaces
   */
  fun getUri(path: String): String =
    getResourceUri("composeResources/global.deveng.deveng_core.generated.resources/" + path)
}
