// Stand-in for Forge 47: the host's part of the start (reads mods.toml, constructs the mod, wires its buses).
package net.minecraftforge.fml.loading;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class StandInLoader {
    private static IEventBus modBus;
    private static final Map<ResourceKey<CreativeModeTab>, BuildCreativeModeTabContentsEvent> TABS = new LinkedHashMap<>();

    private StandInLoader() {
    }

    public static Map<ResourceKey<CreativeModeTab>, BuildCreativeModeTabContentsEvent> tabContents() {
        return Collections.unmodifiableMap(TABS);
    }

    public static synchronized void load() {
        if (modBus != null) return;
        try {
            ClassLoader loader = StandInLoader.class.getClassLoader();
            URL toml = loader.getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("META-INF/mods.toml not found on the classpath");
            String modId;
            try (InputStream in = toml.openStream()) {
                // Only the modId of the first [[mods]] table is read, while Forge's mods.toml may
                // list several mods.
                modId = modId(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            for (String name : classNames(toml)) {
                Class<?> c;
                try {
                    c = Class.forName(name, false, loader);
                } catch (ClassNotFoundException | LinkageError e) {
                    continue;
                }
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) modClass = c;
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub != null && sub.modid().equals(modId)) subscribers.add(c);
            }
            if (modClass == null) throw new IllegalStateException("No @Mod class for mod id " + modId);

            IEventBus bus = new EventBus();
            modBus = bus;
            FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(bus));
            Constructor<?> constructor = modClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            constructor.newInstance();
            for (Class<?> c : subscribers) {
                Mod.EventBusSubscriber.Bus which = c.getAnnotation(Mod.EventBusSubscriber.class).bus();
                (which == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
            }
            // A single RegisterEvent is posted here; Forge posts one per registry.
            bus.post(new RegisterEvent());
            bus.post(new FMLCommonSetupEvent());
            // Each tab's event is posted once, at load, and kept in TABS; Forge posts it whenever
            // a tab's contents are built.
            for (ResourceKey<CreativeModeTab> key : CreativeModeTabs.allTabs()) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
                bus.post(event);
                TABS.put(key, event);
            }
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new RuntimeException(e.getCause());
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    private static String modId(String toml) {
        int start = toml.indexOf("[[mods]]");
        if (start < 0) throw new IllegalStateException("mods.toml has no [[mods]] table");
        int end = toml.indexOf("\n[", start + 8);
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml.substring(start, end < 0 ? toml.length() : end));
        if (!m.find()) throw new IllegalStateException("mods.toml [[mods]] has no modId");
        return m.group(1);
    }

    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        List<String> paths = new ArrayList<>();
        if ("jar".equals(toml.getProtocol())) {
            JarURLConnection connection = (JarURLConnection) toml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                jar.stream().forEach(e -> paths.add(e.getName()));
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> walk = Files.walk(root)) {
                walk.forEach(p -> paths.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        List<String> names = new ArrayList<>();
        for (String p : paths) {
            if (!p.endsWith(".class") || p.endsWith("module-info.class") || p.endsWith("package-info.class")
                    || p.startsWith("net/minecraft") || p.startsWith("com/mojang")) continue;
            names.add(p.substring(0, p.length() - 6).replace('/', '.'));
        }
        Collections.sort(names);
        return names;
    }
}
