// Plain stand-in for the host's server, its part and no more: it constructs the @Mod class as
// Forge does, makes a level with an otter, takes player actions from standard input, one a line,
// and prints what the players see. Started through MixinLaunchLoader, so the mixins are woven.
package standin;

import com.github.eterdelta.crittersandcompanions.entity.OtterEntity;
import com.lorvivio.ottertaming.OtterTameAccess;
import com.lorvivio.ottertaming.OtterTamingMod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Server {
    static final String USAGE = "usage: <player> hold <item> [count] | <player> use | <player> attack | <player> shoot"
            + " | <player> at <x> <y> <z> | water <x1> <y1> <z1> [<x2> <y2> <z2>] | hurt <amount> | tick <n> | save | status";
    private static final EntityType<OtterEntity> OTTER = new EntityType<>("otter");

    private final ServerLevel level = new ServerLevel();
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private OtterEntity otter = new OtterEntity(OTTER, level);

    public static void main(String[] args) throws IOException {
        // Built directly, where Forge finds the @Mod class by scanning and constructs it during
        // mod loading.
        new OtterTamingMod();
        Server server = new Server();
        server.level.m_7967_(server.otter);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] a = line.trim().split("\\s+");
            if (a[0].isEmpty()) continue;
            try {
                server.run(a);
            } catch (RuntimeException e) {
                System.out.println(USAGE);
            }
        }
    }

    private void run(String[] a) {
        switch (a[0]) {
            case "water" -> {
                int[] c = new int[6];
                for (int i = 0; i < 6; i++) c[i] = Integer.parseInt(a[a.length == 4 ? 1 + i % 3 : 1 + i]);
                for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++)
                    for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++)
                        for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) level.water.add(new BlockPos(x, y, z));
            }
            case "hurt" -> otter.m_6469_(new DamageSource("generic", null), Float.parseFloat(a[1]));
            // Time moves only by this command, not twenty ticks a second as on a Minecraft server.
            case "tick" -> { for (int i = Integer.parseInt(a[1]); i > 0; i--) level.tick(); }
            case "save" -> {
                CompoundTag tag = new CompoundTag();
                // m_7380_ writes only the additional save data; position and rotation, which
                // Minecraft keeps in the full entity tag, are copied by hand below.
                otter.m_7380_(tag);
                OtterEntity loaded = new OtterEntity(OTTER, level);
                loaded.m_7378_(tag);
                loaded.m_7678_(otter.m_20185_(), otter.m_20186_(), otter.m_20189_(), otter.m_146908_(), otter.m_146909_());
                level.entities.remove(otter);
                level.m_7967_(otter = loaded);
            }
            case "status" -> {
                System.out.println("otter: " + ((OtterTameAccess) otter).ottertaming$getData() + " health " + otter.m_21223_()
                        + " at " + Level.at(otter.m_20185_(), otter.m_20186_(), otter.m_20189_()) + " goals " + otter.f_21345_);
                players.values().forEach(p -> System.out.println(p + ": at " + Level.at(p.m_20185_(), p.m_20186_(), p.m_20189_())
                        + " air " + p.m_20146_() + " effects " + p.effects + " holds " + p.mainHand));
            }
            default -> player(a[0], a);
        }
    }

    private void player(String name, String[] a) {
        ServerPlayer p = players.computeIfAbsent(name, n -> {
            ServerPlayer made = new ServerPlayer(level, n);
            level.m_7967_(made);
            return made;
        });
        switch (a[1]) {
            case "hold" -> {
                String id = a[2].contains(":") ? a[2] : (a[2].equals("clam") || a[2].equals("pearl") ? "crittersandcompanions:" : "minecraft:") + a[2];
                String[] parts = id.split(":");
                p.mainHand = new ItemStack(Registry.f_122827_.m_7745_(new ResourceLocation(parts[0], parts[1])), a.length > 3 ? Integer.parseInt(a[3]) : 1);
            }
            case "use" -> System.out.println(name + " uses: " + p.m_36157_(otter, InteractionHand.MAIN_HAND));
            case "attack" -> p.m_5706_(otter);
            // Damage comes at once from the player; in Minecraft a shot is an arrow that must hit,
            // with speed-based damage.
            case "shoot" -> otter.m_6469_(new DamageSource("arrow", p), 2.0F);
            case "at" -> p.m_7678_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), 0, 0);
            default -> System.out.println(USAGE);
        }
    }
}
