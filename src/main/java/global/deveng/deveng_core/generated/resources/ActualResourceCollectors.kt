/*
 * Builds maps on Res from short resource name to resource object. Each map is created once, on
 * first access, by lazy, so later reads return the same instance. The drawable, string and font
 * maps are filled by collector functions. The string-array and plural maps are left empty.
 */
package global.deveng.deveng_core.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
  mutableMapOf<String, DrawableResource>()
    .also { map -> _collectCommonMainDrawable0Resources(map) }
}

@OptIn(InternalResourceApi::class)
internal val Res.allStringResources: Map<String, StringResource> by lazy {
  mutableMapOf<String, StringResource>()
    .also { map -> _collectCommonMainString0Resources(map) }
}

/**
 * No collector runs here, so this map is always empty.
 */
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
  mutableMapOf<String, StringArrayResource>()
}

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
  mutableMapOf<String, PluralStringResource>()
}

/**
 * _collectCommonMainFont0Resources fills this map with four font entries, so reading it also
 * creates each font resource.
 */
@OptIn(InternalResourceApi::class)
internal val Res.allFontResources: Map<String, FontResource> by lazy {
  mutableMapOf<String, FontResource>()
    .also { map -> _collectCommonMainFont0Resources(map) }
}
