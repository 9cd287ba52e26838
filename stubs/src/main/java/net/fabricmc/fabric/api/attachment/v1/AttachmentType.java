// Stand-in for Fabric API's AttachmentType (Fabric API can't be had here): data a mod attaches to entities.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/** A persistent attachment is saved with its codec. */
public record AttachmentType<A>(Identifier identifier, Supplier<A> initializer, @Nullable Codec<A> persistenceCodec) {
}
