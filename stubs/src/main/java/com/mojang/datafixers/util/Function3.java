// Stand-in for DataFixerUpper's Function3, written for this mod's calls; not Mojang's code.
package com.mojang.datafixers.util;

@FunctionalInterface
public interface Function3<T1, T2, T3, R> {
    R apply(T1 first, T2 second, T3 third);
}
