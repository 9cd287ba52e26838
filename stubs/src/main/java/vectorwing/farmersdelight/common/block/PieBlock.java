// Stand-in for Farmer's Delight's PieBlock (that mod can't be had here); PieBlockMixin's target. A placed
// pie, eaten a slice at a time.
package vectorwing.farmersdelight.common.block;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PieBlock {
    private final Item slice;

    public PieBlock(Item slice) {
        this.slice = slice;
    }

    public ItemStack getPieSliceItem() {
        return new ItemStack(slice);
    }

    /** Whether the player may take a bite. */
    public boolean consumeBite(Player player) {
        return player.canEat(false);
    }
}
