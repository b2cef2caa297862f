/*
 * Holds preview content for CustomTextField as lambdas, each built once and kept in an object,
 * each taking a Composer and a change mask. Every lambda first asks the composer whether it may
 * skip. If it may not, it calls its composable body with the same composer and mask. The previews
 * show a plain field, an error message, a trailing icon, and both together. Two icon lambdas are
 * read as properties by the previews that show them.
 */
@file:OptIn(InternalComposeApi::class)

package core.presentation.component.textfield

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.composableLambdaInstance

import global.deveng.deveng_core.generated.resources.Res
import global.deveng.deveng_core.generated.resources.shared_ic_password_invisible

import org.jetbrains.compose.resources.painterResource

/**
 * The suppression covers the casts between function types, whose parameter types are erased and so
 * cannot be checked when the cast runs.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletons {
    /**
     * Passes only a value and a change handler, so every other CustomTextField parameter keeps its
     * default.
     */
    internal val defaultPreview: (Composer, Int) -> Unit = composableLambdaInstance(
        649152716,
        false
    ) { composer: Composer, changed: Int ->
        if (!composer.shouldExecute(
                changed and 0x3 != 0x2,
                changed and 0x1
            )
        ) {
            // Reached when the mask's low two bits are exactly 0b10 and the composer allows
            // skipping. For example, changed = 2 gives 2 and 3 = 2, so the first argument is
            // false, while changed = 3 makes it true and the body runs.
            composer.skipToGroupEnd()
        } else {
            (@Composable {

            // The no-op handler is wrapped in remember so each recomposition passes the same
            // lambda instance; typing never changes the value, which stays "test".
            CustomTextField(
                value = "test",
                onValueChange = remember {
                    { }
                },
            )

            } as (Composer, Int) -> Unit)(composer, changed)
        }
    } as (Composer, Int) -> Unit

    /**
     * Same inputs as the default preview plus a non-null errorState, so the field is composed with
     * an error message present.
     */
    internal val errorPreview: (Composer, Int) -> Unit = composableLambdaInstance(
        2107175604,
        false
    ) { composer: Composer, changed: Int ->
        if (!composer.shouldExecute(
                changed and 0x3 != 0x2,
                changed and 0x1
            )
        ) {
            composer.skipToGroupEnd()
        } else {
            (@Composable {
            CustomTextField(
                value = "test",
                onValueChange = remember {
                    { }
                },
                errorState = "Error message",
            )

            } as (Composer, Int) -> Unit)(composer, changed)
        }
    } as (Composer, Int) -> Unit

    /**
     * Not a preview by itself; this icon body is handed to trailingIconPreview as its trailing
     * slot content.
     */
    internal val trailingIcon: (Composer, Int) -> Unit = composableLambdaInstance(
        -2095799095,
        false
    ) { composer: Composer, changed: Int ->
        if (!composer.shouldExecute(
                changed and 0x3 != 0x2,
                changed and 0x1
            )
        ) {
            composer.skipToGroupEnd()
        } else {
            (@Composable {
            // Paints the shared_ic_password_invisible drawable looked up through the generated Res
            // class.
            Icon(
                painter = painterResource(Res.drawable.shared_ic_password_invisible),
                contentDescription = "",
            )

            } as (Composer, Int) -> Unit)(composer, changed)
        }
    } as (Composer, Int) -> Unit

    /**
     * This must be declared after trailingIcon, because object properties initialize in
     * order and an earlier read would see null.
     */
    internal val trailingIconPreview: (Composer, Int) -> Unit = composableLambdaInstance(
        -181372779,
        false
    ) { composer: Composer, changed: Int ->
        if (!composer.shouldExecute(
                changed and 0x3 != 0x2,
                changed and 0x1
            )
        ) {
            composer.skipToGroupEnd()
        } else {
            (@Composable {
            // The stored lambda is cast to a composable function type so CustomTextField can
            // invoke it inside its own composition.
            CustomTextField(
                value = "test",
                onValueChange = remember {
                    { }
                },
                trailingIcon = trailingIcon as @Composable () -> Unit,
            )

            } as (Composer, Int) -> Unit)(composer, changed)
        }
    } as (Composer, Int) -> Unit

    /**
     * A second, separate instance of the same icon body, read only by errorAndTrailingIconPreview.
     */
    internal val errorTrailingIcon: (Composer, Int) -> Unit = composableLambdaInstance(
        -526854967,
        false
    ) { composer: Composer, changed: Int ->
        if (!composer.shouldExecute(
                changed and 0x3 != 0x2,
                changed and 0x1
            )
        ) {
            composer.skipToGroupEnd()
        } else {
            (@Composable {
            Icon(
                painter = painterResource(Res.drawable.shared_ic_password_invisible),
                contentDescription = "",
            )

            } as (Composer, Int) -> Unit)(composer, changed)
        }
    } as (Composer, Int) -> Unit

    /**
     * This depends on errorTrailingIcon being declared and initialized first, for the same reason.
     */
    internal val errorAndTrailingIconPreview: (Composer, Int) -> Unit = composableLambdaInstance(
        -811563395,
        false
    ) { composer: Composer, changed: Int ->
        if (!composer.shouldExecute(
                changed and 0x3 != 0x2,
                changed and 0x1
            )
        ) {
            composer.skipToGroupEnd()
        } else {
            (@Composable {
            // Sets both errorState and trailingIcon, so this preview composes the error message
            // and the icon in one field.
            CustomTextField(
                value = "test",
                onValueChange = remember {
                    { }
                },
                errorState = "Error message",
                trailingIcon = errorTrailingIcon as @Composable () -> Unit,
            )

            } as (Composer, Int) -> Unit)(composer, changed)
        }
    } as (Composer, Int) -> Unit
}
