// Stand-in for Fabric Loader: the real loader is not on Maven Central. It reads every
// fabric.mod.json on the class path for entrypoints and mixin configs, and finds the mixins'
// @Inject handlers at the head of a method, which the stand-in game then calls as Mixin would.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** The game folder; the stand-in start sets it from --gameDir. */
    public static Path gameDir = Path.of("");

    /** One instance of each applied mixin, as each mixin is applied once. */
    private final Map<Class<?>, Object> applied = new HashMap<>();

    /** A handler and the mixin instance it is called on. */
    public record Injection(Object mixin, Method handler) {
        public void call(Object... args) {
            try {
                handler.invoke(mixin, args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : readAll("fabric.mod.json")) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) continue;
            for (JsonElement name : all.getAsJsonArray(key)) {
                try {
                    // A new instance is made on every call, and each entry must be a plain class
                    // name. The real loader creates each entrypoint once and also accepts adapter
                    // objects.
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }

    /** The @Inject(at = HEAD) handlers of the mods' client mixins into that method of that class. */
    public List<Injection> headInjections(Class<?> target, String method) {
        // The real loader has no such method, because Mixin weaves handlers into the target class
        // as it loads. Here only client mixins, HEAD injections and a bare or descriptor-suffixed
        // method name are matched.
        List<Injection> injections = new ArrayList<>();
        for (JsonObject mod : readAll("fabric.mod.json")) {
            if (!mod.has("mixins")) continue;
            for (JsonElement configName : mod.getAsJsonArray("mixins")) {
                for (JsonObject config : readAll(configName.getAsString())) {
                    if (!config.has("client")) continue;
                    for (JsonElement mixinName : config.getAsJsonArray("client")) {
                        Class<?> mixin = load(config.get("package").getAsString() + "." + mixinName.getAsString());
                        if (!mixinTargets(mixin).contains(Type.getType(target))) continue;
                        for (Method handler : mixin.getDeclaredMethods()) {
                            Inject inject = handler.getAnnotation(Inject.class);
                            if (inject == null || Arrays.stream(inject.at()).noneMatch(at -> at.value().equals("HEAD"))) continue;
                            if (Arrays.stream(inject.method()).noneMatch(m -> m.equals(method) || m.startsWith(method + "("))) continue;
                            handler.setAccessible(true);
                            // Under Mixin, the handler's this is the target Gui. In this stub it
                            // is a generated subclass of the mixin, shared across calls.
                            injections.add(new Injection(applied.computeIfAbsent(mixin, FabricLoader::instantiate), handler));
                        }
                    }
                }
            }
        }
        return injections;
    }

    private static List<JsonObject> readAll(String resource) {
        List<JsonObject> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources(resource))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    found.add(JsonParser.parseReader(in).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
        return found;
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("missing mixin " + name, e);
        }
    }

    /** @Mixin is kept in the class file only, so it is read with ASM as Mixin does. */
    @SuppressWarnings("unchecked")
    private static List<Type> mixinTargets(Class<?> mixin) {
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String mixinDesc = Type.getDescriptor(Mixin.class);
        for (AnnotationNode annotation : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
            if (!annotation.desc.equals(mixinDesc)) continue;
            int at = annotation.values.indexOf("value");
            // Only class-literal value targets are read; Mixin's string targets attribute is
            // ignored by this stub.
            if (at >= 0) return (List<Type>) annotation.values.get(at + 1);
        }
        return List.of();
    }

    /** A mixin class is abstract: a trivial subclass, made with ASM, gives its handlers a receiver. */
    private static Object instantiate(Class<?> mixin) {
        String parent = Type.getInternalName(mixin);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, parent + "$Applied", null, parent, null);
        MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitCode();
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, parent, "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(0, 0);
        init.visitEnd();
        writer.visitEnd();
        try {
            return MethodHandles.privateLookupIn(mixin, MethodHandles.lookup())
                    .defineClass(writer.toByteArray()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
