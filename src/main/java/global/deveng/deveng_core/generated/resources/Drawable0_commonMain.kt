/*
 * Declares three drawable resources, each a PNG under one shared folder prefix, and a collector
 * that adds them to a map by name. Each property is built on first access and reused afterwards.
 */
@file:OptIn(InternalResourceApi::class)

package global.deveng.deveng_core.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prepended to each item's path, so all three files are read from the same folder.
 */
private const val MD: String = "composeResources/global.deveng.deveng_core.generated.resources/"

@ResourceContentHash(1)
internal val Res.drawable.shared_ic_angle_down: DrawableResource by lazy {
      // A single item with an empty qualifier set, so this path is the only variant.
      DrawableResource("drawable:shared_ic_angle_down", setOf(
          ResourceItem(setOf(), "${MD}drawable/shared_ic_angle_down.png", -1, -1),
        )
      )
    }

@ResourceContentHash(1)
internal val Res.drawable.shared_ic_angle_up: DrawableResource by lazy {
      DrawableResource("drawable:shared_ic_angle_up", setOf(
          ResourceItem(setOf(), "${MD}drawable/shared_ic_angle_up.png", -1, -1),
        )
      )
    }

@ResourceContentHash(1)
internal val Res.drawable.shared_ic_password_invisible: DrawableResource by lazy {
      DrawableResource("drawable:shared_ic_password_invisible", setOf(
          ResourceItem(setOf(), "${MD}drawable/shared_ic_password_invisible.png", -1, -1),
        )
      )
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys drop the "drawable:" prefix of the resource ids; a repeated key would replace the earlier
  // entry.
  map.put("shared_ic_angle_down", Res.drawable.shared_ic_angle_down)
  map.put("shared_ic_angle_up", Res.drawable.shared_ic_angle_up)
  map.put("shared_ic_password_invisible", Res.drawable.shared_ic_password_invisible)
}
