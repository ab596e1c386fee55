package net.oblelia.entityfishingdrops;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.oblelia.entityfishingdrops.command.FishingDropsCommand;
import net.oblelia.entityfishingdrops.config.EventMessagesConfig;
import net.oblelia.entityfishingdrops.config.FishingDropsConfigManager;
import net.oblelia.entityfishingdrops.event.FishingEventHandler;
import net.oblelia.entityfishingdrops.util.ReadmeGenerator;

import org.slf4j.Logger;

/**
 * Mod entry point. The constructor wires listeners; configuration is loaded later, in the common
 * setup phase.
 */
@Mod(Entityfishingdrops.MODID)
public class Entityfishingdrops {
    public static final String MODID = "entityfishingdrops";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Entityfishingdrops() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // setup listens on the mod bus. Registering this instance on the Forge bus is what makes
        // onRegisterCommands receive events.
        modEventBus.addListener(this::setup);
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new FishingEventHandler());
    }

    private void setup(final FMLCommonSetupEvent event) {
        LOGGER.info("Setting up EntityFishingDrops mod...");

        // The three configs are initialised in this order (FishingDropsConfigManager.init runs
        // EventManager.init), and the readme is generated only after all of them.
        FishingDropsConfigManager.init();
        EventMessagesConfig.init();

        ReadmeGenerator.generateReadme();

        LOGGER.info("EntityFishingDrops mod setup complete!");
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Runs for each new dispatcher, as a server starts and on every data reload, so the command
        // tree is never lost to a /reload.
        FishingDropsCommand.register(event.getDispatcher());
    }
}
