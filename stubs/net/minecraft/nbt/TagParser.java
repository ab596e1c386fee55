// Stand-in for Minecraft, the host, not the real game: reads SNBT such as {a:{b:'x'},c:[{id:"y",lvl:3}]}.
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TagParser {
    private static final String NUMBER = "[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][-+]?[0-9]+)?";

    public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
        StringReader reader = new StringReader(text);
        CompoundTag tag = readCompound(reader);
        reader.skipWhitespace();
        if (reader.canRead()) {
            throw reader.error("Unexpected trailing data");
        }
        return tag;
    }

    private static CompoundTag readCompound(StringReader reader) throws CommandSyntaxException {
        CompoundTag tag = new CompoundTag();
        reader.skipWhitespace();
        reader.expect('{');
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != '}') {
            String key = reader.readString();
            if (key.isEmpty()) {
                throw reader.error("Expected key");
            }
            reader.skipWhitespace();
            reader.expect(':');
            tag.put(key, readValue(reader));
            if (!nextElement(reader)) {
                break;
            }
        }
        reader.expect('}');
        return tag;
    }

    private static Object readValue(StringReader reader) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == '{') {
            return readCompound(reader);
        }
        // A typed array such as [I;1,2] fails here, where the game reads it as an array of ints.
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            reader.skipWhitespace();
            List<Object> list = new ArrayList<>();
            while (reader.canRead() && reader.peek() != ']') {
                list.add(readValue(reader));
                if (!nextElement(reader)) {
                    break;
                }
            }
            reader.expect(']');
            return list;
        }
        if (reader.canRead() && (reader.peek() == '"' || reader.peek() == '\'')) {
            return reader.readQuotedString();
        }
        String word = reader.readUnquotedString();
        if (word.isEmpty()) {
            throw reader.error("Expected value");
        }
        // a number may end in a type letter: 3b, 2s, 10L, 1.5f, 0.5d
        String digits = word.replaceFirst("[bBsSlLfFdD]$", "");
        // Every number becomes a BigDecimal without its type letter, and true or false stay text;
        // the game makes a typed number tag instead, with true and false as bytes 1 and 0.
        return digits.matches(NUMBER) ? new BigDecimal(digits) : word;
    }

    /** Skips a comma between elements; false where the list or compound ends instead. */
    private static boolean nextElement(StringReader reader) {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        return false;
    }
}
