package com.bm;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: on a device the app's DexFile lists the classes of its own dex (PlayerSelector
 * scans it for players); Robolectric's lists none, so this one lists the built classes.
 */
@Implements(DexFile.class)
public class AppDexFile {

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        Path root = Paths.get("target", "classes");
        try (Stream<Path> files = Files.walk(root)) {
            return Collections.enumeration(files.map(f -> root.relativize(f).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(File.separatorChar, '.'))
                    .collect(Collectors.toList()));
        }
    }
}
