// Plain stand-in for the part of Forge's mod launcher that weaves mixins: a class loader that
// defines each class found in a class folder from the bytes the Mixin transformer returns, and
// leaves jars and its own two classes to its parent. As the JVM's system class loader
// (-Djava.system.class.loader) it serves the tests; its main starts the stand-in server.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MixinLaunchLoader extends ClassLoader {
    static MixinLaunchLoader instance;

    public MixinLaunchLoader(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            URL url = getResource(name.replace('.', '/') + ".class");
            if (url == null || !url.getProtocol().equals("file") || name.startsWith("standin.MixinLaunch"))
                return super.loadClass(name, resolve);
            MixinLaunchService.boot();
            try (InputStream in = url.openStream()) {
                byte[] bytes = MixinLaunchService.transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        new MixinLaunchLoader(MixinLaunchLoader.class.getClassLoader())
                .loadClass("standin.Server").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
