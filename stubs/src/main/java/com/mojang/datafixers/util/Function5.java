// Stand-in for DataFixerUpper's Function5, written for this mod's calls; not Mojang's code.
package com.mojang.datafixers.util;

@FunctionalInterface
public interface Function5<T1, T2, T3, T4, T5, R> {
    R apply(T1 first, T2 second, T3 third, T4 fourth, T5 fifth);
}
