// Stand-in for NeoForge's NeoForgeRegistries (NeoForge can't be had here).
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.neoforged.neoforge.attachment.AttachmentType;

public final class NeoForgeRegistries {
    public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = new Registry<>(null);

    private NeoForgeRegistries() {
    }
}
