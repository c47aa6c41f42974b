/*
 * Runs a block on a TypedArray and returns its result, recycling the array in a finally so it is
 * released even when the block throws.
 */
package app.ui;

import android.content.res.TypedArray;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypedArrayKt {
    public static final Object useTypedArray(TypedArray typedArray, Function1 block) {
        Intrinsics.checkNotNullParameter(typedArray, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        try {
            return block.invoke(typedArray);
        } finally {
            typedArray.recycle();
        }
    }
}
