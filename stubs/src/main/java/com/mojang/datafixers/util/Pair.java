// Stand-in for DataFixerUpper's Pair, written for this mod's calls; not Mojang's code.
package com.mojang.datafixers.util;

public record Pair<F, S>(F first, S second) {

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }
}
