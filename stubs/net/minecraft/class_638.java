// Stand-in for Minecraft's ClientWorld (class_638): a world that lists the players added to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    private final List<class_1657> players = new ArrayList<>();

    /** Adds an entity; only players are kept. */
    public void method_2942(int id, class_1297 entity) {
        // Non-players and the id are ignored here.
        if (entity instanceof class_1657 player) players.add(player);
    }

    public List<? extends class_1657> method_18456() {
        return players;
    }
}
