// Stand-in for Minecraft, the host, not the real game: a list.
package net.minecraft.core;

import java.util.ArrayList;

public class NonNullList<E> extends ArrayList<E> {
}
