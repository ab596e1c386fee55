// Stand-in for Minecraft, the host, not the real game: named values (text, numbers, lists, compounds),
// written back as SNBT.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

public class CompoundTag extends LinkedHashMap<String, Object> {
    @Override
    public String toString() {
        return entrySet().stream().map(e -> write(e.getKey()) + ":" + write(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }

    private static String write(Object value) {
        if (value instanceof List<?> list) {
            return list.stream().map(CompoundTag::write).collect(Collectors.joining(",", "[", "]"));
        }
        if (value instanceof String text && !text.matches("[A-Za-z0-9_.+-]+")) {
            return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        }
        return value.toString();
    }
}
