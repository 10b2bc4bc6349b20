// Single-file Java program, run by exec-maven-plugin as `java tools/AndroidResources.java ...` (JEP 330, no compile step).
// It does what the Android Gradle plugin would do for this Maven build:
//   1. explodes every AAR that Maven resolved (lists written by dependency:build-classpath),
//   2. copies each AAR's classes.jar (and libs/*.jar) content into target/classes (main AARs)
//      or target/test-classes (AARs only on the test class path, e.g. androidx.test:monitor),
//   3. runs aapt (v1) over the app's res + every AAR's res, generating R.java for the app
//      and for every library package, and the resource APK Robolectric loads,
//   4. writes com/android/tools/test_config.properties so Robolectric finds that APK.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
  static Map<String, String> opts = new LinkedHashMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      opts.put(a.substring(0, i), a.substring(i + 1));
    }
    Path base = Paths.get(opt("basedir"));
    Path build = Paths.get(opt("buildDir"));
    Path manifest = base.resolve(opts.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(opts.getOrDefault("res", "src/main/res"));
    Path appAssets = base.resolve(opts.getOrDefault("assets", "src/main/assets"));
    Path classes = build.resolve("classes");
    Path testClasses = build.resolve("test-classes");
    Path genDir = build.resolve(opts.getOrDefault("genDir", "generated-sources/r"));
    Path apk = build.resolve("resources.ap_");
    String aapt = opts.getOrDefault("aapt", "aapt");
    String platform = opts.getOrDefault("platform", "/usr/share/android-framework-res/framework-res.apk");

    List<Path> mainAars = readList(Paths.get(opt("mainAars")));
    List<Path> allAars = readList(Paths.get(opt("testAars")));
    Set<Path> mainSet = new HashSet<>(mainAars);
    List<Path> ordered = new ArrayList<>(mainAars);
    for (Path p : allAars) if (!mainSet.contains(p)) ordered.add(p);

    // Directory names for the exploded AARs (artifactId-version, made unique if two groups collide).
    Map<Path, String> names = new LinkedHashMap<>();
    for (Path aar : ordered) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      while (names.containsValue(name)) name += "_";
      names.put(aar, name);
    }
    // When the set of AARs changes (a version bump), library classes of the old set would linger in
    // target/classes: start those folders afresh (javac/kotlinc recompile the app in this same build).
    List<String> state = new ArrayList<>();
    for (Path aar : ordered) state.add((mainSet.contains(aar) ? "main " : "test ") + aar);
    Path stateFile = build.resolve("aars.state");
    if (!Files.exists(stateFile) || !Files.readAllLines(stateFile).equals(state)) {
      deleteTree(classes);
      deleteTree(testClasses);
      deleteTree(build.resolve("maven-status"));
      Files.createDirectories(build);
      Files.write(stateFile, state);
    }

    List<Path> resDirs = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    Path exploded = build.resolve("aar");
    for (Path aar : ordered) {
      boolean main = mainSet.contains(aar);
      String name = names.get(aar);
      Path dir = exploded.resolve(name);
      explode(aar, dir);
      Path out = main ? classes : testClasses;
      Path stamp = out.resolve("META-INF/aar-stamps/" + name);
      if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
          try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        for (Path jar : jars) unzip(jar, out, true);
        Files.createDirectories(stamp.getParent());
        Files.write(stamp, new byte[0]);
      }
      Path res = dir.resolve("res");
      if (main && Files.isDirectory(res) && hasFiles(res)) {
        resDirs.add(res);
        String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
        if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
      }
    }

    Path appResForAapt = build.resolve("app-res");
    int[] swap = prepareAppRes(appRes, appResForAapt, opts.get("attrTypeId"));

    // aapt: the app's res first (first -S wins), then the libraries in Maven's class path order.
    Path tmpGen = build.resolve("aapt-gen");
    deleteTree(tmpGen);
    Files.createDirectories(tmpGen);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", platform, "-J", tmpGen.toString(), "-F", apk.toString(),
        "--output-text-symbols", build.toString()));
    cmd.add("-S"); cmd.add(appResForAapt.toString());
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
    Files.write(build.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc + "; command in " + build.resolve("aapt-command.txt"));
    if (swap != null) {
      swapInApk(apk, swap);
      swapInText(build.resolve("R.txt"), swap);
      try (Stream<Path> st = Files.walk(tmpGen)) {
        for (Path f : (Iterable<Path>) st.filter(x -> x.toString().endsWith(".java"))::iterator) swapInText(f, swap);
      }
    }
    syncTree(tmpGen, genDir); // rewrite R.java only where it changed, so javac/kotlinc stay incremental

    // The app's sources, less the files that the pom's exclusion list leaves out, go to one folder both compilers read.
    if (opts.containsKey("sourcesOut")) {
      Path src = base.resolve(opts.getOrDefault("sources", "src/main/java"));
      Path stage = build.resolve("main-src-stage");
      deleteTree(stage);
      Files.createDirectories(stage);
      Set<String> excluded = new HashSet<>();
      for (String e : opts.getOrDefault("excludes", "").split("[,\\s]+")) if (!e.isBlank()) excluded.add(e.trim());
      try (Stream<Path> s = Files.walk(src)) {
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
          if (excluded.contains(rel)) continue;
          Path t = stage.resolve(rel);
          Files.createDirectories(t.getParent());
          Files.copy(f, t);
        }
      }
      syncTree(stage, Paths.get(opts.get("sourcesOut")));
      if (!excluded.isEmpty()) System.out.println("[android-resources] left out of the build: " + excluded);
    }

    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    String appPkg = packageOf(manifest);
    Files.write(cfg, List.of(
        "android_merged_manifest=" + manifest.toAbsolutePath(),
        "android_resource_apk=" + apk.toAbsolutePath(),
        "android_merged_assets=" + appAssets.toAbsolutePath(),
        "android_custom_package=" + appPkg));
    System.out.println("[android-resources] " + ordered.size() + " AARs, " + resDirs.size() + " res dirs, R for " + appPkg
        + " + " + packages.size() + " library packages, apk " + apk);
  }

  static String opt(String k) {
    String v = opts.get(k);
    if (v == null) throw new IllegalArgumentException("missing " + k + "=...");
    return v;
  }

  static List<Path> readList(Path f) throws IOException {
    String s = Files.exists(f) ? new String(Files.readAllBytes(f)).trim() : "";
    List<Path> out = new ArrayList<>();
    for (String e : s.split(File.pathSeparator)) if (!e.isBlank()) out.add(Paths.get(e.trim()));
    return out;
  }

  static String packageOf(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
    return m.find() ? m.group(1) : null;
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void explode(Path aar, Path dir) throws IOException {
    Path stamp = dir.resolve(".exploded");
    if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) return;
    deleteTree(dir);
    unzip(aar, dir, false);
    fixForAapt1(dir.resolve("res"));
    Files.write(stamp, new byte[0]);
  }

  // AAR resources are written for aapt2; aapt 1 needs a few rewrites in values XML.
  static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*/>");
  static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("(<attr\\b[^>]*?name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"|(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:[^\"]+\")");

  static void fixForAapt1(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    // aapt2 accepts a forward reference "@id/x" before "@+id/x" in the same file; aapt 1 needs "@+id/x" at first use.
    try (Stream<Path> all = Files.walk(res)) {
      for (Path f : (Iterable<Path>) all.filter(x -> x.toString().endsWith(".xml")
          && !x.getParent().getFileName().toString().startsWith("values"))::iterator) {
        String s = new String(Files.readAllBytes(f), "UTF-8");
        String t = s.replace("\"@id/", "\"@+id/");
        if (!t.equals(s)) Files.write(f, t.getBytes("UTF-8"));
      }
    }
    try (Stream<Path> dirs = Files.list(res)) {
      for (Path d : (Iterable<Path>) dirs.filter(x -> x.getFileName().toString().startsWith("values"))::iterator) {
        try (Stream<Path> files = Files.list(d)) {
          for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".xml"))::iterator) {
            String s = new String(Files.readAllBytes(f), "UTF-8");
            String t = ID_TAG.matcher(s).replaceAll("<item type=\"id\"$1/>");
            // <attr name="android:alpha" format="float"/> inside a declare-styleable: aapt 1 takes it as a redefinition
            Matcher m = ANDROID_ATTR_WITH_FORMAT.matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) != null ? m.group(1) : m.group(2) + m.group(3)));
            m.appendTail(sb);
            t = sb.toString();
            if (!t.equals(s)) Files.write(f, t.getBytes("UTF-8"));
          }
        }
      }
    }
  }

  static void unzip(Path zip, Path dest, boolean classesOnly) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (classesOnly && (n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)") || n.endsWith("module-info.class"))) continue;
        Path t = dest.resolve(n).normalize();
        if (!t.startsWith(dest)) throw new IOException("bad zip entry " + n);
        Files.createDirectories(t.getParent());
        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void syncTree(Path from, Path to) throws IOException {
    Set<Path> keep = new HashSet<>();
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        Path t = to.resolve(from.relativize(f));
        keep.add(t);
        byte[] b = Files.readAllBytes(f);
        if (Files.exists(t) && Arrays.equals(b, Files.readAllBytes(t))) continue;
        Files.createDirectories(t.getParent());
        Files.write(t, b);
      }
    }
    if (Files.isDirectory(to))
      try (Stream<Path> s = Files.walk(to)) {
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) if (!keep.contains(f)) Files.delete(f);
      }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Public ids. aapt 1 aborts ("First type is not attr!") unless type 0x01 is attr, but aapt2 sorts
  // types by name, so an app built by aapt2 has anim at 0x01 (0x7f01xxxx). When public.xml pins a
  // type other than attr to 0x01, aapt 1 builds with that type at attr's final slot and attr at 0x01,
  // and the two type ids are swapped afterwards in resources.arsc, every compiled XML, R.java and R.txt.
  static final Pattern PUBLIC = Pattern.compile("<public\\s+([^>]*?)/?>");
  static final Pattern XML_ATTR = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");

  /** Copies the app's res to dest, rewriting pinned type ids; returns {typeA, typeB} to swap afterwards, or null. */
  static int[] prepareAppRes(Path src, Path dest, String attrTypeOpt) throws IOException {
    deleteTree(dest);
    Map<String, Integer> typeIds = new TreeMap<>();
    Set<String> publicIds = new TreeSet<>(), declaredIds = new HashSet<>();
    List<Path> files = new ArrayList<>();
    try (Stream<Path> s = Files.walk(src)) { s.filter(Files::isRegularFile).forEach(files::add); }
    for (Path f : files) {
      if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
      String x = new String(Files.readAllBytes(f), "UTF-8");
      Matcher m = PUBLIC.matcher(x);
      while (m.find()) {
        Map<String, String> a = attrs(m.group(1));
        if (a.get("type") == null || a.get("id") == null) continue;
        int id = (int) Long.parseLong(a.get("id").replaceFirst("^0x", ""), 16);
        int t = (id >> 16) & 0xff;
        Integer prev = typeIds.put(a.get("type"), t);
        if (prev != null && prev != t) throw new IllegalStateException("public " + a.get("type") + " ids use type ids " + prev + " and " + t);
        if (a.get("type").equals("id")) publicIds.add(a.get("name"));
      }
      Matcher n = Pattern.compile("<item\\s+([^>]*)>").matcher(x);
      while (n.find()) { Map<String, String> a = attrs(n.group(1)); if ("id".equals(a.get("type"))) declaredIds.add(a.get("name")); }
    }
    // Where attr must end up: where public.xml (or attrTypeId=) pins it; else, if another type is pinned
    // at 0x01, the lowest type id no public entry uses; else 0x01 (aapt 1's own choice, no swap).
    int attrType = 1;
    if (attrTypeOpt != null) attrType = Integer.decode(attrTypeOpt);
    else if (typeIds.containsKey("attr")) attrType = typeIds.get("attr");
    else if (typeIds.containsValue(1)) { attrType = 2; while (typeIds.containsValue(attrType)) attrType++; }
    int[] swap = null;
    if (attrType != 1) {
      swap = new int[] {1, attrType};
      System.out.printf("[android-resources] attr goes to type id 0x%02x: aapt 1 builds it at 0x01 and swaps the two type ids afterwards%n", attrType);
    }
    for (Path f : files) {
      Path t = dest.resolve(src.relativize(f));
      Files.createDirectories(t.getParent());
      if (swap != null && f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
        String x = new String(Files.readAllBytes(f), "UTF-8");
        Matcher m = PUBLIC.matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String tag = m.group();
          Map<String, String> a = attrs(m.group(1));
          if (a.get("id") != null) {
            int id = (int) Long.parseLong(a.get("id").replaceFirst("^0x", ""), 16);
            tag = tag.replace(a.get("id"), String.format("0x%08x", swapId(id, swap)));
          }
          m.appendReplacement(sb, Matcher.quoteReplacement(tag));
        }
        m.appendTail(sb);
        Files.write(t, sb.toString().getBytes("UTF-8"));
      } else {
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // aapt 1 accepts <public type="id"> only for ids declared in values, not for "@+id/" in layouts.
    publicIds.removeAll(declaredIds);
    if (!publicIds.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String id : publicIds) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
      sb.append("</resources>\n");
      Files.createDirectories(dest.resolve("values"));
      Files.write(dest.resolve("values/generated_public_ids.xml"), sb.toString().getBytes("UTF-8"));
    }
    return swap;
  }

  static Map<String, String> attrs(String s) {
    Map<String, String> a = new HashMap<>();
    Matcher m = XML_ATTR.matcher(s);
    while (m.find()) a.put(m.group(1), m.group(2));
    return a;
  }

  static int swapId(int id, int[] swap) {
    if ((id >>> 24) != 0x7f) return id;
    int t = (id >> 16) & 0xff;
    if (t == swap[0]) return (id & 0xff00ffff) | (swap[1] << 16);
    if (t == swap[1]) return (id & 0xff00ffff) | (swap[0] << 16);
    return id;
  }

  /** R.java and R.txt: swap the type byte of every 0x7fTTEEEE literal. */
  static void swapInText(Path f, int[] swap) throws IOException {
    String s = new String(Files.readAllBytes(f), "UTF-8");
    Matcher m = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})\\b").matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      int id = (int) Long.parseLong("7f" + m.group(1) + m.group(2), 16);
      m.appendReplacement(sb, String.format("0x%08x", swapId(id, swap)));
    }
    m.appendTail(sb);
    Files.write(f, sb.toString().getBytes("UTF-8"));
  }

  /** Rewrites resources.arsc and every binary XML in the resource APK. */
  static void swapInApk(Path apk, int[] swap) throws IOException {
    Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
    try (ZipFile in = new ZipFile(apk.toFile());
         ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(tmp)))) {
      for (ZipEntry e : Collections.list(in.entries())) {
        byte[] b = in.getInputStream(e).readAllBytes();
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (e.getName().equals("resources.arsc")) swapArsc(buf, swap);
        else if (e.getName().endsWith(".xml") && b.length >= 8 && buf.getShort(0) == 0x0003) swapXml(buf, swap);
        ZipEntry o = new ZipEntry(e.getName());
        if (e.getMethod() == ZipEntry.STORED) {
          CRC32 crc = new CRC32();
          crc.update(b);
          o.setMethod(ZipEntry.STORED);
          o.setSize(b.length);
          o.setCompressedSize(b.length);
          o.setCrc(crc.getValue());
        }
        out.putNextEntry(o);
        out.write(b);
        out.closeEntry();
      }
    }
    Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
  }

  static void swapValue(java.nio.ByteBuffer b, int valueAt, int[] swap) { // Res_value: size u16, res0 u8, dataType u8, data u32
    int type = b.get(valueAt + 3) & 0xff;
    if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) b.putInt(valueAt + 4, swapId(b.getInt(valueAt + 4), swap));
  }

  static void swapXml(java.nio.ByteBuffer b, int[] swap) {
    int pos = b.getShort(2) & 0xffff;
    while (pos + 8 <= b.limit()) {
      int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
      if (type == 0x0180) { // resource map: attr ids
        for (int p = pos + header; p < pos + size; p += 4) b.putInt(p, swapId(b.getInt(p), swap));
      } else if (type == 0x0102) { // start element
        int ext = pos + header;
        int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff, count = b.getShort(ext + 12) & 0xffff;
        for (int i = 0; i < count; i++) swapValue(b, ext + attrStart + i * attrSize + 12, swap);
      } else if (type == 0x0104) { // CDATA
        swapValue(b, pos + header + 4, swap);
      }
      pos += size;
    }
  }

  static void swapArsc(java.nio.ByteBuffer b, int[] swap) {
    int pos = b.getShort(2) & 0xffff; // after ResTable_header
    while (pos + 8 <= b.limit()) {
      int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
      if (type == 0x0200) swapPackage(b, pos, swap);
      pos += size;
    }
  }

  static void swapPackage(java.nio.ByteBuffer b, int pkg, int[] swap) {
    int header = b.getShort(pkg + 2) & 0xffff, size = b.getInt(pkg + 4);
    if (b.getInt(pkg + 8) != 0x7f) return;
    // type string pool: the name of type id t is string t-1; swap the two offsets
    int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
    int count = b.getInt(typeStrings + 8), flags = b.getInt(typeStrings + 16);
    int offs = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
    int i = swap[0] - 1, j = swap[1] - 1;
    if (j >= count) throw new IllegalStateException("type id " + swap[1] + " is not in the table");
    int oi = b.getInt(offs + 4 * i), oj = b.getInt(offs + 4 * j);
    b.putInt(offs + 4 * i, oj);
    b.putInt(offs + 4 * j, oi);
    b.putInt(typeStrings + 16, flags & ~1); // no longer sorted
    int pos = pkg + header;
    while (pos + 8 < pkg + size) {
      int type = b.getShort(pos) & 0xffff, h = b.getShort(pos + 2) & 0xffff, csize = b.getInt(pos + 4);
      if (type == 0x0202 || type == 0x0201) { // typeSpec / type: id byte at +8
        int t = b.get(pos + 8) & 0xff;
        b.put(pos + 8, (byte) (t == swap[0] ? swap[1] : t == swap[1] ? swap[0] : t));
      }
      if (type == 0x0201) {
        int typeFlags = b.get(pos + 9) & 0xff;
        if ((typeFlags & 0x03) != 0) throw new IllegalStateException("sparse/offset16 type chunks are not expected from aapt 1");
        int entryCount = b.getInt(pos + 12), entriesStart = b.getInt(pos + 16);
        for (int e = 0; e < entryCount; e++) {
          int off = b.getInt(pos + h + 4 * e);
          if (off == -1) continue;
          int entry = pos + entriesStart + off;
          int esize = b.getShort(entry) & 0xffff, eflags = b.getShort(entry + 2) & 0xffff;
          if ((eflags & 0x0001) != 0) { // bag: parent, count, then ResTable_map {name, Res_value}
            b.putInt(entry + 8, swapId(b.getInt(entry + 8), swap));
            int n = b.getInt(entry + 12);
            for (int k = 0; k < n; k++) {
              int map = entry + esize + 12 * k;
              b.putInt(map, swapId(b.getInt(map), swap));
              swapValue(b, map + 4, swap);
            }
          } else {
            swapValue(b, entry + esize, swap);
          }
        }
      }
      pos += csize;
    }
  }
}
