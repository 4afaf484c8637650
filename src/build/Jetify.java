/*
 * Copies every class in the input jar into the output directory at the same relative path, with
 * type names under the listed support prefixes renamed to their new prefixes. Each class passes
 * through ClassReader, then ClassRemapper, then ClassWriter. Entries that are not classes are
 * skipped and not copied.
 */
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Jetifier's part for a pre-androidx library: rewrites its android.support references to the androidx classes
 * (the Android build's Jetifier does this). Usage: java -cp asm.jar:asm-commons.jar Jetify.java classes.jar outdir
 */
public class Jetify {
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/graphics/", "androidx/core/graphics/"},
        {"android/support/v4/util/", "androidx/collection/"},
        {"android/support/v7/widget/AppCompat", "androidx/appcompat/widget/AppCompat"},
        {"android/support/v7/widget/", "androidx/recyclerview/widget/"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // The first matching prefix wins, so the AppCompat row must stay above the general
                // widget row. For example, android/support/v7/widget/AppCompatButton becomes
                // androidx/appcompat/widget/AppCompatButton, while
                // android/support/v7/widget/RecyclerView takes the recyclerview prefix.
                for (String[] m : MAP) if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) continue;
                ClassWriter out = new ClassWriter(0);
                new ClassReader(in.readAllBytes()).accept(new ClassRemapper(out, remapper), 0);
                Path p = Paths.get(args[1], e.getName());
                Files.createDirectories(p.getParent());
                Files.write(p, out.toByteArray());
            }
        }
    }
}
