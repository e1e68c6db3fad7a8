/*
 * Holds six composable lambdas for the project members screen: a title text, an illustration
 * image, a sized icon, a single fixed-size call for a lazy list item, a button body made of an
 * image and an uppercased label, and a column filled with hard-coded team and member rows. Each
 * lambda receives the composer and a changed-bits Int and uses them to decide between running its
 * body and only calling composer.z(). When it runs, the body sits between j_2.S and j_2.R calls,
 * each made only while j_2.J() is true. The lambdas share no state beyond the composer passed in,
 * and every string or drawable is fetched by a call inside a body, so it is read again on each
 * run.
 */
package com.quadaro.meistertask.features.project.edit.members.compose

import R.e_2
import Y.v_2
import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.F_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.f_2
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.s_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.k1_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.c_2
import androidx.compose.ui.draw.d_2
import androidx.compose.ui.g_2
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.graphics.t0_2
import androidx.compose.ui.node.ComposeUiNode
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.compose.theme.Spacing
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role
import java.util.Locale

/**
 * Singleton for composable expressions used in [ProjectMembersScreen].
 *
 * The content bodies are moved to separate `lambda-N` properties, so they're cached in this singleton class.
 */
internal object ComposableSingletons {

    /**
     * Every val here is built once, when this object is first accessed. It passes a fixed integer
     * key, false and a body lambda to b_2.c, then casts the result back to the lambda's function
     * type. Inside the body, the same key is repeated as the first argument to j_2.S.
     */
    internal object ProjectMembersScreenKt {

        /**
         * Title text: the string that R.h_2.b returns for ResourceIds.screenTitle is the first
         * argument to TextKt.b, and v_2.f(0x16) is the only other non-default value besides the
         * composer and trailing ints.
         */
        val textComposable: (h_2, Int) -> Unit = b_2
            .c(
                463357889,
                false,
                { composer: h_2, changed: Int ->
                    if (changed and 0b1011 != 0b0010 || !composer.t()) {
                        // Reached when the masked changed bits aren't 0b0010 or composer.t() is
                        // false. The infix `and` binds tighter than `!=`, so the mask is applied
                        // first. For example, changed = 0b0110 masks to 0b0010, and the body then
                        // runs only if composer.t() is false. changed = 0 masks to 0, and the body
                        // always runs.
                        if (j_2.J()) {
                            // Receives the same key given to b_2.c, the raw changed value, -1 and
                            // a label string naming lambda-1. The matching j_2.R below sits behind
                            // its own j_2.J() check.
                            j_2.S(
                                463357889,
                                changed, -1, "com.quadaro.meistertask.features.project.edit.members.compose.ComposableSingletons\$ProjectMembersScreenKt.lambda-1.<anonymous> (ProjectMembersScreen.kt:100)",
                            )
                        }
                        // 0x16 is hexadecimal, so v_2.f receives 22, not 16; compare the button
                        // label's v_2.f(0x10), which is 16.
                        TextKt.b(
                            R.h_2.b(ResourceIds.screenTitle, composer, 0),
                            null,
                            0L,
                            v_2.f(0x16),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            3072,
                            0,
                            131062,
                        )
                        if (j_2.J()) {
                            j_2.R()
                        }
                    } else {
                        // When the condition above fails, this is the only call made, so no string
                        // is fetched and TextKt.b is never reached.
                        composer.z()
                    }
                },
            ) as (h_2, Int) -> Unit

        /**
         * Illustration: the value e_2.c returns for DrawableResources.illustration goes to
         * ImageKt.a as its first argument, followed by four nulls and 0f.
         */
        val imageComposable: (h_2, Int) -> Unit = b_2
            .c(
                -361591200,
                false,
                { composer: h_2, changed: Int ->
                    if (changed and 0b1011 != 0b0010 || !composer.t()) {
                        if (j_2.J()) {
                            j_2.S(
                                -361591200,
                                changed,
                                -1,
                                "com.quadaro.meistertask.features.project.edit.members.compose.ComposableSingletons\$ProjectMembersScreenKt.lambda-2.<anonymous> (ProjectMembersScreen.kt:109)",
                            )
                        }
                        // The drawable is fetched through e_2.c with the composer on every run of
                        // this body rather than held in a field.
                        ImageKt.a(
                            e_2.c(DrawableResources.illustration, composer, 0b0000),
                            null,
                            null,
                            null,
                            null,
                            0.toFloat(),
                            null,
                            composer,
                            0b0011_1000,
                            0b0111_1100,
                        )
                        if (j_2.J()) {
                            j_2.R()
                        }
                    } else {
                        // Skip path: only composer.z() runs, so the illustration is not fetched.
                        composer.z()
                    }
                },
            ) as (h_2, Int) -> Unit

        /**
         * Icon: the only non-null inputs to IconKt.b are the icon value, a size modifier, 0L and
         * the composer with its trailing ints.
         */
        val iconComposable: (h_2, Int) -> Unit = b_2
            .c(
                -611248035,
                false,
                { composer: h_2, changed: Int ->
                    if (changed and 0b1011 != 0b0010 || !composer.t()) {
                        if (j_2.J()) {
                            j_2.S(
                                -611248035,
                                changed, -1, "com.quadaro.meistertask.features.project.edit.members.compose.ComposableSingletons\$ProjectMembersScreenKt.lambda-3.<anonymous> (ProjectMembersScreen.kt:123)",
                            )
                        }
                        // The icon value comes from chaining v.b_2.a.a() into x.a_2.a. The
                        // modifier is SizeKt.n applied to the bare g_2.a with Y.h_2.k(28f), since
                        // 0b0001_1100 is 28.
                        IconKt
                            .b(
                                x.a_2.a(v.b_2.a.a()),
                                null,
                                androidx.compose.foundation.layout.SizeKt
                                    .n(
                                        g_2.a,
                                        Y.h_2
                                            .k(0b0001_1100.toFloat()),
                                    ),
                                0L,
                                composer,
                                0b0000_0000_0000_0000_0001_1011_0000,
                                0b1000,
                            )
                        if (j_2.J()) {
                            j_2.R()
                        }
                    } else {
                        composer.z()
                    }
                },
            ) as (h_2, Int) -> Unit

        /**
         * Unlike the three lambdas above, this one takes a leading
         * androidx.compose.foundation.lazy.b_2 parameter, which the body never reads, and its
         * changed check uses the wider mask 0b1010001 against 0b00010000.
         */
        val lazyItemComposable: (androidx.compose.foundation.lazy.b_2, h_2, Int) -> Unit = b_2
            .c(
                348273840,
                false,
                { lazyItemScope: androidx.compose.foundation.lazy.b_2, composer: h_2, changed: Int ->
                    if (changed and 0b1010001 != 0b00010000 || !composer.t()) {
                        // The mask 0b1010001 keeps bits 0, 4 and 6. So changed = 0b00010000 masks
                        // to itself, and only then does composer.t() decide between skipping and
                        // running. changed = 0b01000000 masks to 0b01000000 and always runs the
                        // body.
                        if (j_2.J()) {
                            j_2.S(
                                348273840,
                                changed,
                                -1,
                                "com.quadaro.meistertask.features.project.edit.members.compose.ComposableSingletons\$ProjectMembersScreenKt.lambda-4.<anonymous> (ProjectMembersScreen.kt:175)",
                            )
                        }
                        // The body's only call is F_2.a with one modifier, SizeKt.i on the bare
                        // g_2.a with Y.h_2.k(76f) (0b0100_1100 is 76), plus the composer and
                        // 0b0110. No content lambda is passed.
                        F_2
                            .a(
                                androidx.compose.foundation.layout.SizeKt
                                    .i(
                                        g_2.a,
                                        Y.h_2
                                            .k(
                                                0b0100_1100.toFloat(),
                                            ),
                                    ),
                                composer,
                                0b0110,
                            )
                        if (j_2.J()) {
                            j_2.R()
                        }
                    } else {
                        composer.z()
                    }
                },
            ) as (androidx.compose.foundation.lazy.b_2, h_2, Int) -> Unit

        /**
         * Button content: takes a leading D_2 parameter that the body doesn't use and applies the
         * same wider mask as lazyItemComposable. It makes two calls in order, an image and then
         * the label text.
         */
        val textButtonComposable: (D_2, h_2, Int) -> Unit = b_2
            .c(
                -665457325,
                false,
                { rowScope: D_2, composer: h_2, changed: Int ->
                    if (changed and 0b1010001 != 0b00010000 || !composer.t()) {
                        if (j_2.J()) {
                            j_2.S(
                                -665457325,
                                changed,
                                -1,
                                "com.quadaro.meistertask.features.project.edit.members.compose.ComposableSingletons\$ProjectMembersScreenKt.lambda-5.<anonymous> (ProjectMembersScreen.kt:418)",
                            )
                        }
                        // The image uses DrawableResources.buttonIcon. Its seventh argument is
                        // built by t0_2.a_2.b from t0_2.b and the D() value of s_2.a.a(composer,
                        // s_2.b), so that value is read from the composer each time the body runs.
                        ImageKt
                            .a(
                                e_2.c(
                                    DrawableResources.buttonIcon,
                                    composer,
                                    0b0000,
                                ),
                                null,
                                null,
                                null,
                                null,
                                0.toFloat(),
                                t0_2.a_2
                                    .b(
                                        t0_2.b,
                                        s_2
                                            .a.a(composer, s_2.b)
                                            .D(),
                                        0,
                                        0b0010,
                                        null,
                                    ),
                                composer,
                                0b0000_0000_0011_1000,
                                0b0011_1100,
                            )
                        // The label is uppercased with Locale.getDefault(), so the text depends on
                        // the device locale: under a Turkish locale, "i" becomes "İ" rather than
                        // "I". The text also gets a PaddingKt.k modifier with Spacing.spacingLarge
                        // and 0f, v_2.f(0x10) (16), and androidx.compose.ui.text.font.v_2.c.b().
                        TextKt
                            .b(
                                R.h_2.b(ResourceIds.buttonLabel, composer, 0b0000)
                                    .uppercase(
                                        Locale.getDefault(),
                                    ),
                                androidx.compose.foundation.layout.PaddingKt.k(
                                    g_2
                                        .a,
                                    Spacing.spacingLarge,
                                    0.toFloat(),
                                    0b0010,
                                    null,
                                ),
                                0L,
                                v_2.f(0x10),
                                null,
                                androidx.compose.ui.text.font.v_2
                                    .c
                                    .b(),
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                null,
                                composer,
                                199728,
                                0,
                                131028,
                            )
                        if (j_2.J()) {
                            j_2.R()
                        }
                    } else {
                        composer.z()
                    }
                },
            ) as (D_2, h_2, Int) -> Unit

        /**
         * Builds one layout node by hand and fills it with hard-coded sample content: a team
         * header named "Sample Team", then two projectMemberRow calls, one for a group and one for
         * a person.
         */
        val columnComposable: (h_2, Int) -> Unit = b_2
            .c(
                1680950548,
                false,
                { composer: h_2, changed: Int ->
                    if (changed and 0b1011 != 0b0010 || !composer.t()) {
                        if (j_2.J()) {
                            j_2.S(
                                1680950548, changed, -1, "com.quadaro.meistertask.features.project.edit.members.compose.ComposableSingletons\$ProjectMembersScreenKt.lambda-6.<anonymous> (ProjectMembersScreen.kt:486)",
                            )
                        }
                        // Every modifier in this body starts from this bare g_2.a, including the
                        // node's padding and both row backgrounds.
                        val modifierCompanion = g_2.a
                        // The node's own modifier is PaddingKt.i with Y.h_2.k(20f), since
                        // 0b0001_0100 is 20.
                        val columnModifier = androidx.compose.foundation.layout.PaddingKt
                            .i(
                                modifierCompanion,
                                Y.h_2
                                    .k(
                                        0b0001_0100.toFloat(),
                                    ),
                            )
                        // Column layout node: measure policy, composition locals and modifier
                        val measurePolicy = f_2.a(
                            androidx.compose.foundation.layout.Arrangement.a
                                .e(),
                            c_2.a.k(),
                            composer,
                            0,
                        )
                        // compositeKeyHash, localMap and materializedModifier are all read from
                        // the composer before composer.s(). Together with measurePolicy, they are
                        // the four values written into the updater below.
                        val compositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
                        val localMap = composer.F()
                        val materializedModifier = ComposedModifierKt.e(composer, columnModifier)
                        val nodeCompanion = ComposeUiNode.k
                        val nodeFactory = nodeCompanion.a()
                        // This check comes before composer.s(): f_2.c() is called only when
                        // composer.v() is not an androidx.compose.runtime.e_2.
                        if (composer.v() !is androidx.compose.runtime.e_2) {
                            androidx.compose.runtime.f_2.c()
                        }
                        // The updater writes and all three child calls sit between this call and
                        // composer.R() at the end. A child call moved after composer.R() would
                        // fall outside that range.
                        composer.s()
                        // nodeFactory is used only when composer.m() is true; otherwise
                        // composer.H() is called and no factory is passed.
                        if (composer.m()) {
                            composer.L(nodeFactory)
                        } else {
                            composer.H()
                        }
                        // Each value written through this updater is paired with a different
                        // nodeCompanion accessor: measurePolicy with c(), localMap with e(), the
                        // hash with b() and materializedModifier with d().
                        val updater = k1_2.a(composer)
                        k1_2.b(updater, measurePolicy, nodeCompanion.c())
                        k1_2.b(updater, localMap, nodeCompanion.e())
                        val setCompositeKeyHash = nodeCompanion.b()
                        // The hash is written only when updater.m() is true or updater.g() differs
                        // from compositeKeyHash. If g() already equals it and m() is false, K and
                        // B are both skipped.
                        if (updater.m() || updater.g() != compositeKeyHash) {
                            updater.K(compositeKeyHash)
                            updater.B(compositeKeyHash, setCompositeKeyHash)
                        }
                        k1_2.b(updater, materializedModifier, nodeCompanion.d())
                        // teamHeader gets the literal "Sample Team" and null, with 0b0110 (6) and
                        // 0b0010 (2) as its trailing ints.
                        teamHeader(
                            "Sample Team",
                            null,
                            composer,
                            0b0000_0000_0000_0000_0000_0000_0000_0110,
                            0b0000_0000_0000_0000_0000_0000_0000_0010,
                        )
                        // Both rows build their background value the same way: s0_2.l with
                        // colorCompanion.a(), 0.05f, three 0f values, 14 and null.
                        val colorCompanion = s0_2.b
                        // Group row: a GroupSummary of 0L, "Marketing", 0b0100 (4) and
                        // Role.Type.ADMIN over a background on the bare modifierCompanion. Its two
                        // lambda arguments are empty, so invoking them does nothing.
                        projectMemberRow(
                            MemberListItem
                                .GroupSummary(
                                    0L,
                                    "Marketing",
                                    0b0100,
                                    Role.Type.ADMIN,
                                ),
                            androidx.compose.foundation.BackgroundKt
                                .b(
                                    modifierCompanion,
                                    s0_2
                                        .l(
                                            colorCompanion.a(),
                                            0.05f,
                                            0.0f,
                                            0.0f,
                                            0.0f,
                                            14,
                                            null,
                                        ),
                                    null,
                                    0b0010,
                                    null,
                                ),
                            {
                            },
                            {
                            },
                            null,
                            composer,
                            0b0000_0000_0000_0000_0000_1101_1011_1000,
                            0b0001_0000,
                        )
                        // The Person is made with its no-argument constructor, and apply then sets
                        // only displayName and email.
                        val person = Person().apply {
                            displayName = "Bobby Fischer"
                            email = "player@mail.example"
                        }
                        // Unlike the group row, this row passes a PersonItem with
                        // Role.Type.MEMBER. Its modifier first goes through d_2.a with a t.g_2.d
                        // value of two zeros followed by Spacing.spacingLargeAlt twice, and its
                        // first trailing int is 0b1101_1000_1000 instead of 0b1101_1011_1000.
                        projectMemberRow(
                            MemberListItem
                                .PersonItem(
                                    person,
                                    role = Role.Type.MEMBER,
                                ),
                            androidx.compose.foundation.BackgroundKt
                                .b(
                                    d_2
                                        .a(
                                            modifierCompanion,
                                            t.g_2.d(
                                                Y.h_2
                                                    .k(
                                                        0.toFloat(),
                                                    ),
                                                Y.h_2
                                                    .k(
                                                        0.toFloat(),
                                                    ),
                                                Spacing.spacingLargeAlt,
                                                Spacing.spacingLargeAlt,
                                            ),
                                        ),
                                    s0_2
                                        .l(
                                            colorCompanion.a(),
                                            0.05f,
                                            0.0f,
                                            0.0f,
                                            0.0f,
                                            14,
                                            null,
                                        ),
                                    null,
                                    0b0010,
                                    null,
                                ),
                            {
                            },
                            {
                            },
                            null,
                            composer,
                            0b0000_0000_0000_0000_0000_1101_1000_1000,
                            0b0001_0000,
                        )
                        // Comes after the last projectMemberRow, so the updater writes and the
                        // three child calls all sit between composer.s() and this call.
                        composer.R()
                        if (j_2.J()) {
                            j_2.R()
                        }
                    } else {
                        composer.z()
                    }
                },
            ) as (h_2, Int) -> Unit
    }
}
