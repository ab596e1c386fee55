/*
 * Listens for Forge's item-fished event and, on the server side only, hands the first item of the
 * catch to FishingDropProcessor along with the player, level and position. Later items in the same
 * catch are never inspected, and an empty catch ends handling early.
 */
package net.oblelia.entityfishingdrops.event;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.oblelia.entityfishingdrops.Entityfishingdrops;
import net.oblelia.entityfishingdrops.util.FishingDropProcessor;

public class FishingEventHandler {

    @SubscribeEvent
    public void onItemFished(ItemFishedEvent event) {
        // Sadece Sunucu tarafında çalıştır
        Player player = event.getEntity();
        Level world = player.m_9236_();

        if (world.f_46443_) {
            return; // Client tarafındaysa işlem yapma
        }

        // Olayın döndürdüğü eşyaları kontrol et
        NonNullList<ItemStack> drops = event.getDrops();

        if (drops.isEmpty()) {
            return; // Yakalanan bir şey yok
        }

        // Sadece ilk çıkan şeyi incele
        ItemStack caughtStack = drops.get(0);

        Entityfishingdrops.LOGGER.debug("Player {} caught: {}",
                player.m_7755_().getString(),
                caughtStack.m_41611_().getString());

        // FishingDropProcessor ile işle
        if (world instanceof ServerLevel serverLevel) {
            // The instanceof test also provides the ServerLevel. Custom drops later spawn at the
            // position passed here, which is taken from the player and not from the hook.
            FishingDropProcessor.processFishingCatch(
                    (ServerPlayer) player,
                    caughtStack,
                    serverLevel,
                    player.m_20183_()
            );
        }
    }
}
