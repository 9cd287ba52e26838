// Stand-in for Minecraft's Holder (the game can't be had here): a value, and for registered ones its id and tags.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    String getRegisteredName();

    static <T> Holder<T> direct(T value) {
        return new Holder<>() {
            public T value() {
                return value;
            }

            public String getRegisteredName() {
                return "[unregistered " + value + "]";
            }
        };
    }

    /** A registered value; its tags are bound when the datapacks load. */
    final class Reference<T> implements Holder<T> {
        private final Identifier id;
        private final T value;
        private Set<TagKey<T>> tags = Set.of();

        Reference(Identifier id, T value) {
            this.id = id;
            this.value = value;
        }

        public T value() {
            return value;
        }

        public boolean is(TagKey<T> tag) {
            return tags.contains(tag);
        }

        public String getRegisteredName() {
            return id.toString();
        }

        public Identifier id() {
            return id;
        }

        void bindTags(Set<TagKey<T>> tags) {
            this.tags = Set.copyOf(tags);
        }
    }
}
