// Stand-in for FML's mod loading: mods.toml files, @Mod construction, @Mod.EventBusSubscriber classes, RegisterEvent.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class ModLoader {
    private static final Pattern KEY_VALUE = Pattern.compile("^(\\w+)\\s*=\\s*[\"']([^\"']*)[\"']");
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final Map<String, IEventBus> BUSES = new LinkedHashMap<>();
    private static boolean loaded;

    private record ModFile(List<Map<String, String>> mods, List<String> modClasses, List<String> subscribers) {
    }

    private ModLoader() {
    }

    /**
     * FML reads mods.toml with a full TOML parser and orders mods by each dependency's ordering;
     * here only single-line quoted key-value pairs are kept, and construct builds every listed
     * dependency first.
     */
    public static synchronized void load(Dist dist) {
        if (loaded)
            return;
        loaded = true;
        ClassLoader loader = ModLoader.class.getClassLoader();
        try {
            List<ModFile> files = new ArrayList<>();
            Map<String, List<String>> dependencies = new HashMap<>();
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                ModFile file = new ModFile(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                readToml(toml, file, dependencies);
                scan(toml, file);
                files.add(file);
                for (Map<String, String> mod : file.mods)
                    ModList.get().add(mod.get("modId"), mod.getOrDefault("version", "0"));
            }
            Map<String, Class<?>> modClasses = new LinkedHashMap<>();
            for (ModFile file : files)
                for (String name : file.modClasses) {
                    Class<?> type = Class.forName(name, false, loader);
                    modClasses.putIfAbsent(type.getAnnotation(Mod.class).value(), type);
                }
            for (String modId : new ArrayList<>(modClasses.keySet()))
                construct(modId, modClasses, dependencies);
            Set<String> subscribed = new HashSet<>();
            for (ModFile file : files)
                for (String name : file.subscribers)
                    if (subscribed.add(name))
                        subscribe(Class.forName(name, false, loader), file, dist);
            for (IForgeRegistry<?> registry : ForgeRegistries.ALL)
                for (IEventBus bus : BUSES.values())
                    bus.post(new RegisterEvent(registry));
            // Forge loads global loot modifiers when data packs load, not at mod loading as here.
            ForgeHooks.loadLootModifiers(loader);
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    public static synchronized IEventBus modBus(String modId) {
        return BUSES.get(modId);
    }

    private static void construct(String modId, Map<String, Class<?>> modClasses, Map<String, List<String>> dependencies)
            throws ReflectiveOperationException {
        Class<?> type = modClasses.remove(modId);
        if (type == null)
            return;
        for (String dependency : dependencies.getOrDefault(modId, List.of()))
            construct(dependency, modClasses, dependencies);
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        BUSES.put(modId, context.getModEventBus());
        try {
            type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing mod " + modId + " failed", e.getCause());
        }
    }

    private static void subscribe(Class<?> type, ModFile file, Dist dist) {
        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
        if (!Arrays.asList(subscriber.value()).contains(dist))
            return;
        if (subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE) {
            MinecraftForge.EVENT_BUS.register(type);
            return;
        }
        String modId = subscriber.modid().isEmpty() ? file.mods.get(0).get("modId") : subscriber.modid();
        IEventBus bus = BUSES.get(modId);
        if (bus == null)
            throw new IllegalStateException(type.getName() + " subscribes to the bus of mod " + modId + ", which has no @Mod class");
        bus.register(type);
    }

    private static void readToml(URL toml, ModFile file, Map<String, List<String>> dependencies) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
            Map<String, String> table = null;
            String dependent = null;
            boolean multiline = false;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                line = line.strip();
                // A multiline string is skipped whole, and an unquoted value such as a number,
                // boolean or array never matches KEY_VALUE, so those keys are absent where Forge's
                // parser would read them.
                if ((line.split("\"\"\"|'''", -1).length - 1) % 2 == 1) {
                    multiline = !multiline;
                    continue;
                }
                if (multiline || line.startsWith("#"))
                    continue;
                if (line.startsWith("[")) {
                    String name = line.replaceAll("[\\[\\]\\s]", "");
                    table = new HashMap<>();
                    dependent = name.startsWith("dependencies.") ? name.substring("dependencies.".length()) : null;
                    if (name.equals("mods"))
                        file.mods.add(table);
                    continue;
                }
                Matcher matcher = KEY_VALUE.matcher(line);
                if (table == null || !matcher.find())
                    continue;
                table.put(matcher.group(1), matcher.group(2));
                if (dependent != null && matcher.group(1).equals("modId"))
                    dependencies.computeIfAbsent(dependent, key -> new ArrayList<>()).add(matcher.group(2));
            }
        }
    }

    private static void scan(URL toml, ModFile file) throws IOException, URISyntaxException {
        String url = toml.toString();
        String root = url.substring(0, url.length() - "META-INF/mods.toml".length());
        if (root.startsWith("jar:")) {
            try (JarFile jar = new JarFile(Path.of(new URI(root.substring(4, root.length() - 2))).toFile())) {
                for (JarEntry entry : Collections.list(jar.entries()))
                    if (isScanned(entry.getName()))
                        try (InputStream in = jar.getInputStream(entry)) {
                            read(in, file);
                        }
            }
            return;
        }
        Path dir = Path.of(new URI(root));
        try (Stream<Path> paths = Files.walk(dir)) {
            for (Path path : (Iterable<Path>) paths::iterator)
                if (isScanned(dir.relativize(path).toString().replace('\\', '/')))
                    try (InputStream in = Files.newInputStream(path)) {
                        read(in, file);
                    }
        }
    }

    /**
     * FML scans each class file of a mod for annotations; this skips classes under a mixin folder
     * and classes whose names end in -info.
     */
    private static boolean isScanned(String entry) {
        return entry.endsWith(".class") && !("/" + entry).contains("/mixin/") && !entry.endsWith("-info.class");
    }

    private static void read(InputStream in, ModFile file) throws IOException {
        ClassReader reader = new ClassReader(in);
        String name = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (MOD.equals(descriptor))
                    file.modClasses.add(name);
                else if (SUBSCRIBER.equals(descriptor))
                    file.subscribers.add(name);
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
