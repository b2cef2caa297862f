/*
 * Picks which list edge the scroll check and scroll action use.
 */
package core.presentation.component.scrolltoedgebutton

enum class ScrollTarget {
    Top,
    Bottom
}
