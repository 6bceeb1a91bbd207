// Stand-in for Minecraft 1.20.1: DataFixerUpper's Either, one of two values.
package com.mojang.datafixers.util;

public final class Either<L, R> {
    private Either() {
    }

    public static <L, R> Either<L, R> left(L value) {
        // The value is dropped here; DataFixerUpper's Either keeps it.
        return new Either<>();
    }
}
