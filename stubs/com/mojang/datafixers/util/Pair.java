// Stand-in for Minecraft 1.20.1: DataFixerUpper's Pair of two values.
package com.mojang.datafixers.util;

public class Pair<F, S> {
    private final S second;

    public Pair(F first, S second) {
        // first is dropped here; the library's Pair keeps both.
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    public S getSecond() { return second; }
}
