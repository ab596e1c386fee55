// Example server: a stand-in for the host, not Minecraft or Forge. It loads the mod as the host does, with one
// level (the overworld; clear; day) and one joined player who is no operator, then reads console lines:
//   /<command>             runs as the console (permission level 4); /reload reloads the data packs
//   player /<command>      runs as the player
//   fish [<item id>]       the player reels in that catch (or nothing)
//   weather clear|rain|thunder, time <ticks>, biome <id>, dimension <id>    sets the level's state
//   suggest <partial command>    prints the completions offered
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.oblelia.entityfishingdrops.Entityfishingdrops;

public class ExampleServer {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(server,
            new ResourceLocation("minecraft:overworld"), new ResourceLocation("minecraft:river"));
    public final ServerPlayer player = new ServerPlayer(level, "Alex", 10.5, 63, -4.5);

    /** Loads the mod from the game folder's config and starts the server. Once per JVM, as in the game. */
    public ExampleServer(Path gameDir) throws IOException {
        FMLPaths.setup(gameDir);
        // the loader constructs a @Mod class only where META-INF/mods.toml lists its id
        String mods = new String(ExampleServer.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes(),
                StandardCharsets.UTF_8);
        if (!mods.contains("modId=\"" + Entityfishingdrops.class.getAnnotation(Mod.class).value() + "\"")) {
            throw new IllegalStateException("META-INF/mods.toml lists no mod " + Entityfishingdrops.MODID);
        }
        new Entityfishingdrops();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());

        level.dayTime = 6000;
        server.m_6846_().m_11314_().add(player);
        ServerLifecycleHooks.setCurrentServer(server);
        server.reloadResources();
    }

    public void handle(String line) throws Exception {
        String[] words = line.split(" ", 2);
        String partial = words.length > 1 ? words[1] : "";
        String rest = partial.strip();
        switch (words[0]) {
            case "" -> {
            }
            case "/reload" -> server.reloadResources();
            case "player" -> server.m_129892_().m_230957_(playerSource(), rest);
            case "fish" -> {
                NonNullList<ItemStack> catches = new NonNullList<>();
                if (!rest.isEmpty()) {
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(rest));
                    if (item == null) {
                        throw new IllegalArgumentException("unknown item " + rest);
                    }
                    catches.add(new ItemStack(item, 1));
                }
                MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(player, catches));
            }
            case "weather" -> {
                if (!List.of("clear", "rain", "thunder").contains(rest)) {
                    throw new IllegalArgumentException("weather is clear, rain or thunder");
                }
                level.raining = !rest.equals("clear");
                level.thundering = rest.equals("thunder");
            }
            case "time" -> level.dayTime = Long.parseLong(rest);
            case "biome" -> level.biome = new ResourceLocation(rest);
            case "dimension" -> level.dimension = new ResourceLocation(rest);
            case "suggest" -> System.out.println("suggestions: " + String.join(" ", server.m_129892_().m_82094_()
                    .getCompletionSuggestions(partial.startsWith("/") ? partial.substring(1) : partial, server.m_129893_())));
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown console line: " + line);
                }
                server.m_129892_().m_230957_(server.m_129893_(), line);
            }
        }
    }

    private CommandSourceStack playerSource() {
        return server.m_129893_().m_81329_(player).m_81327_(level).m_81348_(player.m_20182_()).m_81325_(0);
    }

    public static void main(String[] args) throws IOException {
        ExampleServer example = new ExampleServer(Path.of(args.length > 0 ? args[0] : "run"));
        System.out.println("example server started; player Alex has joined");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            try {
                example.handle(line);
            } catch (Exception e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }
}
