// Stand-in (stubs/): loads the mods found through META-INF/mods.toml the way Forge does, on one side.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /**
     * Catches a modId only when it directly follows a [[mods]] header; Forge parses the full TOML.
     */
    private static final Pattern MOD_ID = Pattern.compile("\\[\\[mods]]\\s*modId\\s*=\\s*\"([^\"]+)\"");

    /** Each creative tab's items, as the last load built them. */
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new HashMap<>();
    /** The mods' buses, by mod id. */
    public static final Map<String, IEventBus> MOD_BUSES = new HashMap<>();

    private ModLoader() {}

    /**
     * Starts the game on the given side with every mod on the classpath: constructs each mod, registers its
     * annotated subscribers, fires registration and the creative tabs, the client's key mappings, and the
     * server start's command registration.
     */
    public static void load(Dist dist) {
        MinecraftForge.EVENT_BUS = new EventBus();
        ForgeRegistries.all().forEach(IForgeRegistry::clear);
        Minecraft.start(dist == Dist.CLIENT);
        TABS.clear();
        MOD_BUSES.clear();
        try {
            for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path root = Paths.get(toml.toURI()).getParent().getParent();
                Matcher m = MOD_ID.matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) loadMod(m.group(1), root, dist);
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Commands.reset();
        // Commands register here at load; Forge fires this event when a server starts.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(Commands.dispatcher()));
    }

    private static void loadMod(String modId, Path root, Dist dist) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
                try {
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)
                && c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        Language.load(modId);
        IEventBus modBus = new EventBus();
        MOD_BUSES.put(modId, modBus);
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        try {
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + modId, e);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber with no modid is skipped here, whereas Forge registers it for the mod
            // of its file.
            if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Registration and tab events fire for each mod right after it is built, before the next
        // mod loads; Forge constructs all mods first.
        ForgeRegistries.all().forEach(r -> modBus.post(new RegisterEvent(r)));
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.all()) {
            BuildCreativeModeTabContentsEvent e = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(e);
            TABS.computeIfAbsent(tab, k -> new ArrayList<>()).addAll(e.getEntries());
        }
        if (dist == Dist.CLIENT) modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().keyMappings));
    }
}
