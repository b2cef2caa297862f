/*
 * Declares four font resources as lazy extension properties on Res.font. Each points to one .ttf
 * file under a shared path prefix, through a single ResourceItem with an empty qualifier set. The
 * collector function adds them to the map built by Res.allFontResources. That map is the usual
 * route to them, and its first read triggers creation of all four.
 */
@file:OptIn(InternalResourceApi::class)

package global.deveng.deveng_core.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * This is the same prefix that Res.readBytes and Res.getUri prepend, so font paths resolve inside
 * that resources directory.
 */
private const val MD: String = "composeResources/global.deveng.deveng_core.generated.resources/"

/**
 * The resource ID is "font:urbanistbold", while its map key in the collector is plain
 * "urbanistbold".
 */
@ResourceContentHash(1)
internal val Res.font.urbanistbold: FontResource by lazy {
      FontResource("font:urbanistbold", setOf(
          ResourceItem(setOf(), "${MD}font/urbanistbold.ttf", -1, -1),
        )
      )
    }

@ResourceContentHash(1)
internal val Res.font.urbanistmedium: FontResource by lazy {
      FontResource("font:urbanistmedium", setOf(
          ResourceItem(setOf(), "${MD}font/urbanistmedium.ttf", -1, -1),
        )
      )
    }

@ResourceContentHash(1)
internal val Res.font.urbanistregular: FontResource by lazy {
      FontResource("font:urbanistregular", setOf(
          ResourceItem(setOf(), "${MD}font/urbanistregular.ttf", -1, -1),
        )
      )
    }

@ResourceContentHash(1)
internal val Res.font.urbanistsemibold: FontResource by lazy {
      FontResource("font:urbanistsemibold", setOf(
          ResourceItem(setOf(), "${MD}font/urbanistsemibold.ttf", -1, -1),
        )
      )
    }

/**
 * Map keys drop the "font:" prefix of each ID. Because put replaces existing entries, a repeated
 * key would keep only the last resource.
 */
@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("urbanistbold", Res.font.urbanistbold)
  map.put("urbanistmedium", Res.font.urbanistmedium)
  map.put("urbanistregular", Res.font.urbanistregular)
  map.put("urbanistsemibold", Res.font.urbanistsemibold)
}
