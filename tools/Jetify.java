// Build tool: rewrites the android.support references that the SmartRefreshLayout classes on
// Maven Central still hold to their androidx names, as the Android build's jetifier does.
// Usage: java -cp asm.jar:asm-commons.jar Jetify.java <classes dir in> <classes dir out>
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Copies every class file under the input directory to the same relative path under the output
 * directory, with each class name in it passed through the PREFIXES table.
 */
public class Jetify {
    /**
     * Keys are internal names with slashes. A key with no trailing slash, such as the ViewPager
     * one, also matches longer names like ViewPager$OnPageChangeListener.
     */
    private static final Map<String, String> PREFIXES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout",
            "android/support/v4/app/", "androidx/fragment/app/",
            "android/support/v4/content/", "androidx/core/content/",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/view/", "androidx/core/view/",
            "android/support/v4/widget/", "androidx/core/widget/",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");

    public static void main(String[] args) throws Exception {
        Path in = Path.of(args[0]);
        Path out = Path.of(args[1]);
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // The longest matching prefix wins, so ViewPager is not taken for v4/view/.
                String best = null;
                for (String prefix : PREFIXES.keySet()) {
                    // Map.of gives no fixed iteration order, so only the length test decides
                    // between overlapping keys.
                    if (name.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                    }
                }
                // For android/support/v4/view/ViewPager$OnPageChangeListener both v4/view/ keys
                // match, the ViewPager key is longer, and the name becomes
                // androidx/viewpager/widget/ViewPager$OnPageChangeListener; a name matching no key
                // is returned unchanged.
                return best == null ? name : PREFIXES.get(best) + name.substring(best.length());
            }
        };
        List<Path> classes;
        try (Stream<Path> walk = Files.walk(in)) {
            // Only class files are copied; any other file in the input tree is left out of the
            // output.
            classes = walk.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            // Flags 0 keep max stack, locals and frames as read, so the renamed types never need
            // to be loaded.
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(Files.readAllBytes(file)).accept(new ClassRemapper(writer, remapper), 0);
            // The file path itself is not remapped, only the names inside the class.
            Path target = out.resolve(in.relativize(file).toString());
            Files.createDirectories(target.getParent());
            Files.write(target, writer.toByteArray());
        }
    }
}
