/*
 * Builds the operator-only fishingdrops command tree and runs its four actions: reload, list, and
 * an event branch that either reports one event's state or sets it. Each handler reads its
 * arguments from the context and asks EventManager about event folders and their state. After any
 * change it reloads FishingDropsConfigManager so the drops follow the new set of events. Replies
 * go back to the sender as colour-coded chat text, and each handler returns 1 on success and 0 on
 * failure.
 */
package net.oblelia.entityfishingdrops.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.oblelia.entityfishingdrops.config.EventMessagesConfig;
import net.oblelia.entityfishingdrops.config.FishingDropsConfigManager;
import net.oblelia.entityfishingdrops.event.EventManager;

public class FishingDropsCommand {
    /**
     * Offers every name from EventManager.getAllEvents as a completion for eventName, calling it
     * again on each suggestion request.
     */
    private static final SuggestionProvider<CommandSourceStack> EVENT_SUGGESTIONS = (context, builder) -> {
        List<String> events = EventManager.getAllEvents();
        return SharedSuggestionProvider.m_82970_(events, builder);
    };

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The eventName node runs on its own and also has a bool child, so "event <name>" reports
        // the state while "event <name> true|false" sets it. StringArgumentType.string() takes one
        // unquoted word or a quoted string, so a name with spaces must be quoted.
        dispatcher.register(
                Commands.m_82127_("fishingdrops")
                        .requires(source -> source.m_6761_(2)) // OP level 2+
                        .then(Commands.m_82127_("reload")
                                .executes(FishingDropsCommand::executeReload))
                        .then(Commands.m_82127_("event")
                                .then(Commands.m_82129_("eventName", StringArgumentType.string())
                                        .suggests(EVENT_SUGGESTIONS)
                                        .then(Commands.m_82129_("enabled", BoolArgumentType.bool())
                                                .executes(FishingDropsCommand::executeEvent))
                                        .executes(FishingDropsCommand::executeEventStatus))
                        )
                        .then(Commands.m_82127_("list")
                                .executes(FishingDropsCommand::executeList))
        );
    }

    /**
     * Rereads the active events, then reloads the config manager, whose load takes the events'
     * drop files from them, then the event messages. Any exception is reported to the sender and
     * yields 0; 1 means success.
     */
    private static int executeReload(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();

        try {
            EventManager.reload();
            FishingDropsConfigManager.reload();
            EventMessagesConfig.reload();

            source.m_288197_(() -> Component.m_237113_("§aFishing drops configuration reloaded successfully!"), true);
            return 1;
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("§cFailed to reload fishing drops configuration: " + e.getMessage()));
            return 0;
        }
    }

    private static int executeEvent(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        // Both arguments are always present here, because only the bool node leads to this
        // handler.
        String eventName = StringArgumentType.getString(context, "eventName");
        boolean enabled = BoolArgumentType.getBool(context, "enabled");

        try {
            // Only enabling checks that the folder exists, through enableEvent's return value.
            // Disabling passes any name to disableEvent and answers success unless an exception is
            // thrown.
            if (enabled) {
                boolean exists = EventManager.enableEvent(eventName);
                if (exists) {
                    source.m_288197_(() -> Component.m_237113_("§aEnabled fishing event: " + eventName), true);
                    // Reloading right after the toggle makes the drops take up or leave out that
                    // event's files at once, instead of waiting for a /fishingdrops reload.
                    FishingDropsConfigManager.reload();
                    return 1;
                } else {
                    source.m_81352_(Component.m_237113_("§cEvent folder '" + eventName + "' not found!"));
                    return 0;
                }
            } else {
                EventManager.disableEvent(eventName);
                source.m_288197_(() -> Component.m_237113_("§cDisabled fishing event: " + eventName), true);
                FishingDropsConfigManager.reload();
                return 1;
            }
        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("§cFailed to toggle event: " + e.getMessage()));
            return 0;
        }
    }

    private static int executeEventStatus(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        String eventName = StringArgumentType.getString(context, "eventName");

        // Checking existence first gives an unknown name an error instead of showing it as
        // DISABLED.
        if (!EventManager.eventExists(eventName)) {
            source.m_81352_(Component.m_237113_("§cEvent folder '" + eventName + "' not found!"));
            return 0;
        }

        boolean isEnabled = EventManager.isEventEnabled(eventName);
        String status = isEnabled ? "§aENABLED" : "§cDISABLED";
        source.m_288197_(() -> Component.m_237113_("§7Event '" + eventName + "' is " + status), false);
        return 1;
    }

    private static int executeList(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();

        List<String> events = EventManager.getAllEvents();
        // Having no event folders still counts as success (1); only the reply differs.
        if (events.isEmpty()) {
            source.m_288197_(() -> Component.m_237113_("§7No event folders found."), false);
            return 1;
        }

        source.m_288197_(() -> Component.m_237113_("§6Available Fishing Events:"), false);
        for (String event : events) {
            // Each event's state is looked up separately, giving one line per folder, such as a
            // green ✓ before an enabled name or a red ✗ before a disabled one. status is declared
            // inside the loop, so each line's supplier captures its own value.
            boolean isEnabled = EventManager.isEventEnabled(event);
            String status = isEnabled ? "§a✓" : "§c✗";
            source.m_288197_(() -> Component.m_237113_("  " + status + " §7" + event), false);
        }

        return 1;
    }
}
