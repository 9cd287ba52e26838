// Stand-in for DataFixerUpper's DynamicOps, written for this mod's calls; not Mojang's code.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

/**
 * Reads and builds values of one tree format T. The getters fail when the value has another type.
 */
public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createString(String value);

    T createBoolean(boolean value);

    T createList(List<T> elements);

    /**
     * Adds the entries to a copy of the map, or to a new map when the given value is empty.
     */
    DataResult<T> mergeToMap(T map, Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<List<T>> getList(T input);

    DataResult<Map<String, T>> getMap(T input);
}
