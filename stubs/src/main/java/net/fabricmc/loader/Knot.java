// Stand-in for Fabric Loader (stubs/): reads fabric.mod.json, weaves the mixins it names with the real Mixin,
// starts the stand-in game in a class loader of its own, and is the Mixin service (META-INF/services).
package net.fabricmc.loader;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import com.google.gson.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Knot extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IMixinServiceBootstrap, IGlobalPropertyService {
    /** Every fabric.mod.json on the class path. */
    public static final List<JsonObject> MODS = new ArrayList<>();
    private static final List<String> GAME = List.of("net.minecraft.", "com.mojang.", "net.fabricmc.fabric.", "renvolia.");
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static final ClassLoader PARENT = Knot.class.getClassLoader();
    private static IMixinTransformer transformer;

    /** Starts a fresh game, with fresh static state: the game classes are loaded anew and woven. */
    public static void main(String[] args) throws Exception {
        if (transformer == null) {
            // Only fabric.mod.json files on the class path are read; Fabric Loader also finds mods
            // in the game directory's mods folder.
            for (URL url : Collections.list(PARENT.getResources("fabric.mod.json"))) {
                MODS.add(JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject());
            }
            MixinBootstrap.init();
            // Each mixins entry is read as a string; Fabric Loader also accepts an object naming
            // the config and its environment, and getAsString would throw on that.
            MODS.forEach(mod -> mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString())));
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = ((Knot) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        }
        // Fabric Loader launches the game once per process; here each call builds a new loader
        // that defines and weaves the game and mod classes again, so their statics start over,
        // while the transformer made on the first call is reused.
        new ClassLoader(PARENT) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null || GAME.stream().noneMatch(name::startsWith)) return loaded != null ? loaded : super.loadClass(name, resolve);
                    byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
                    return defineClass(name, bytes, 0, bytes.length);
                }
            }
        }.loadClass("net.minecraft.client.Minecraft").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return Objects.requireNonNull(in).readAllBytes();
        } catch (IOException | NullPointerException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name.replace('/', '.'))).accept(node, flags);
        return node;
    }

    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, false, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, PARENT); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
    public URL[] getClassPath() { return new URL[0]; }
    public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }
    public String getName() { return "Knot"; }
    public String getServiceClassName() { return Knot.class.getName(); }
    public void bootstrap() { }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    /** Mixin resolves each key once and keeps it, so a new key a name will do. */
    public IPropertyKey resolveKey(String name) { return new IPropertyKey() { }; }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public <T> T getProperty(IPropertyKey key, T orElse) { return (T) PROPERTIES.getOrDefault(key, orElse); }
    public String getPropertyString(IPropertyKey key, String orElse) { return Objects.toString(PROPERTIES.get(key), orElse); }
}
