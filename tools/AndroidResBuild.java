/*
 * Runs as one sequential command whose key=value arguments go into the shared OPT map, and main
 * then drives each step in order. AARs are exploded into the work directory and their jars merged
 * into the class output folders; resources are compiled to flat zips; one aapt2 link produces the
 * resource APK and R sources. FrameworkSupplement sits between main and aapt2 link and retries
 * failed links with a growing placeholder "android" package. Exploded AARs and library flats are
 * reused across runs through .stamp file times. Only the app R text, parsed by regex, feeds the
 * library R classes, which javac compiles into the classes folder.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Android resource/AAR step for a Maven build without the Android SDK or Gradle.
 * Run by exec-maven-plugin in generate-sources as: java tools/AndroidResBuild.java key=value ...
 *
 * 1. explodes every AAR copied by dependency:copy-dependencies (main and test sets), unzips its
 *    classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test only);
 * 2. aapt2-compiles each AAR's res/ (cached) and the app's res/;
 * 3. builds a tiny supplementary "android" package with framework attributes newer than the
 *    API-29 framework-res.apk (android:lStar ...), so current AndroidX links;
 * 4. if a fixed R.java is given: links once with --emit-ids to learn the real resource names,
 *    writes a --stable-ids file from the fixed R.java, links again with it and checks that aapt2's
 *    R for the app package equals the fixed one (then discards it);
 * 5. writes one R class per AAR package holding the symbols of its R.txt (ids from the linked
 *    table) and compiles them straight into target/classes;
 * 6. writes com/android/tools/test_config.properties for Robolectric (binary resources).
 */
public class AndroidResBuild {
  /**
   * Filled once by main before any opt call; insertion order is kept but only lookups use it.
   */
  static final Map<String, String> OPT = new LinkedHashMap<>();

  /**
   * A missing, empty or all-blank value gives the default, and any other value is trimmed, so
   * "minSdk= " behaves as if minSdk were not passed.
   */
  static String opt(String k, String def) {
    String v = OPT.get(k);
    return v == null || v.isBlank() ? def : v.trim();
  }

  /**
   * pkg is null when the AAR has no manifest or it has no package attribute; flat is where aapt2
   * compile writes this AAR's resources, work/flat/<name>.zip; needsR is true when res/ holds a
   * file or R.txt is non-empty.
   */
  record Aar(String name, Path dir, String pkg, boolean hasRes, boolean needsR, Path flat) {}

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      // Arguments without '=' or starting with it are ignored, and only the first '=' splits, so
      // "a=b=c" stores key a with value "b=c"; a repeated key keeps its last value.
      int i = a.indexOf('=');
      if (i > 0) OPT.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    Path base = Paths.get(opt("basedir", ".")).toAbsolutePath().normalize();
    Path work = base.resolve(opt("work", "target/aapt"));
    Path classes = base.resolve(opt("classes", "target/classes"));
    Path testClasses = base.resolve(opt("testClasses", "target/test-classes"));
    String aapt2 = opt("aapt2", "aapt2");
    // Unlike the paths above, this one is not resolved against basedir, so a relative value is
    // taken from the working directory.
    Path framework = Paths.get(opt("framework", "/usr/share/android-framework-res/framework-res.apk"));
    Path manifest = base.resolve(opt("manifest", "src/main/AndroidManifest.xml"));
    Path res = base.resolve(opt("res", "src/main/res"));
    Path assets = base.resolve(opt("assets", "src/main/assets"));
    String fixedR = opt("fixedR", "");
    Files.createDirectories(work);
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);

    // Read by regex, not by XML parsing; the package names the app R file path, the stable-ids
    // lines and the Robolectric config.
    String appPkg = manifestPackage(manifest);

    // 1. AARs
    List<Aar> main = explode(base.resolve(opt("mainAars", "target/aar/main")), work, classes);
    // Test AARs only contribute jars to test-classes; their resources are never compiled or
    // linked, as only the main list is used below.
    List<Aar> test = explode(base.resolve(opt("testAars", "target/aar/test")), work, testClasses);
    log("exploded %d main + %d test AARs", main.size(), test.size());

    // 2. aapt2 compile (libraries cached, in parallel). Debian's aapt2 (Android 10) predates the
    //    <macro> resource type (material >= 1.9 uses it): expand macros textually first.
    Path flatDir = Files.createDirectories(work.resolve("flat"));
    // One map for all main AARs, taken in sorted file-name order, so a macro name defined twice
    // keeps the last definition found.
    Map<String, String> macros = collectMacros(main);
    main.parallelStream().filter(Aar::hasRes).forEach(a -> {
      try {
        // Recompile only when the flat zip is missing or older than the explode stamp, which
        // explode rewrites whenever it unpacks a newer AAR.
        if (!Files.exists(a.flat()) || Files.getLastModifiedTime(a.flat()).compareTo(
            Files.getLastModifiedTime(a.dir().resolve(".stamp"))) < 0) {
          Path resDir = expandMacros(a.dir().resolve("res"), a.dir().resolve("res-expanded"), macros);
          Path tmp = Paths.get(a.flat() + ".tmp");
          // Drops a partial result that an interrupted earlier run may have left behind.
          Files.deleteIfExists(tmp);
          run(List.of(aapt2, "compile", "--dir", resDir.toString(), "-o", tmp.toString()));
          Files.move(tmp, a.flat(), StandardCopyOption.REPLACE_EXISTING); // only a complete result is cached
        }
      } catch (Exception e) {
        // The lambda cannot throw checked exceptions, so failures are wrapped; the first one ends
        // the parallel stream and main.
        throw new RuntimeException("aapt2 compile failed for " + a.name(), e);
      }
    });
    Path appFlat = flatDir.resolve("zz-app.zip");
    // The app's flat is deleted first and rebuilt on every run, so a removed res/ directory leaves
    // no stale zip for the check before the last -R.
    Files.deleteIfExists(appFlat);
    if (Files.isDirectory(res)) {
      Path appRes = stripDataBindingLayouts(res, work.resolve("app-res"));
      run(List.of(aapt2, "compile", "--dir", appRes.toString(), "-o", appFlat.toString()));
    }
    log("aapt2 compile done (%d ms)", System.currentTimeMillis() - t0);

    // 3./4. link; framework resources newer than the -I framework-res.apk (android:attr/lStar,
    //       android:color/system_neutral1_*, ...) are added on demand to a supplementary "android"
    //       package whose ids are read from android-all's android.R classes.
    FrameworkSupplement sup = new FrameworkSupplement(aapt2, work.resolve("fw-supplement"),
        Paths.get(opt("androidAll", "")));
    if (!opt("androidAll", "").isEmpty()) sup.preseed(framework);
    // FrameworkSupplement.link inserts its own -I at index 2, so aapt2 and link must remain the
    // first two entries.
    List<String> common = new ArrayList<>(List.of(aapt2, "link", "-I", framework.toString()));
    common.addAll(List.of("--manifest", manifest.toString(), "--auto-add-overlay"));
    String minSdk = opt("minSdk", "");
    if (!minSdk.isEmpty()) common.addAll(List.of("--min-sdk-version", minSdk));
    if (Files.isDirectory(assets)) common.addAll(List.of("-A", assets.toString()));
    for (Aar a : main) {
      Path as = a.dir().resolve("assets");
      if (Files.isDirectory(as)) common.addAll(List.of("-A", as.toString()));
    }
    // Libraries go in sorted order with the app's flat last; under aapt2's overlay rules a later
    // -R wins, so app values override library values of the same name.
    for (Aar a : main) if (a.hasRes()) common.addAll(List.of("-R", a.flat().toString()));
    if (Files.exists(appFlat)) common.addAll(List.of("-R", appFlat.toString()));

    Path apk = work.resolve("resources.ap_");
    Path gen = work.resolve("r-src");
    deleteTree(gen);
    Files.createDirectories(gen);
    List<String> link = new ArrayList<>(common);
    link.addAll(List.of("-o", apk.toString(), "--java", gen.toString()));

    // Stays null without fixedR, which skips the pass-1 link, the id check and the deletion of the
    // app R below.
    Map<String, Long> fixed = null;
    if (!fixedR.isEmpty()) {
      fixed = parseR(Files.readString(base.resolve(fixedR)));
      // pass 1: learn real names (R.java mangles '.' to '_')
      Path ids1 = work.resolve("pass1-ids.txt");
      // Pass 1 links to its own pass1.ap_ without --java; its only product is the emitted id list
      // used to map fixed names back to real ones.
      List<String> p1 = new ArrayList<>(common);
      p1.addAll(List.of("-o", work.resolve("pass1.ap_").toString(), "--emit-ids", ids1.toString()));
      sup.link(p1);
      Path stable = work.resolve("stable-ids.txt");
      writeStableIds(appPkg, fixed, Files.readAllLines(ids1), stable);
      link.addAll(List.of("--stable-ids", stable.toString(), "--emit-ids", work.resolve("final-ids.txt").toString()));
    }
    // Shared supplement, so android: resources found missing in pass 1 are already in place for
    // this link.
    sup.link(link);
    log("aapt2 link done: %s (%d ms)", apk, System.currentTimeMillis() - t0);

    // verify + discard generated app R when a fixed one is used
    Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
    if (fixed != null) {
      // The fixed entries are compared against what aapt2 assigned under the stable ids; a name in
      // fixed but absent from the new R only counts as absent.
      Map<String, Long> got = parseR(Files.readString(appR));
      int bad = 0, absent = 0;
      for (Map.Entry<String, Long> e : fixed.entrySet()) {
        Long g = got.get(e.getKey());
        if (g == null) {
          absent++; // no resource of that name in res/ yet: its id stays reserved
        } else if (!e.getValue().equals(g)) {
          bad++;
          System.err.printf("[aapt] id mismatch %s fixed=0x%08x aapt2=%s%n", e.getKey(), e.getValue(),
              g == null ? "missing" : String.format("0x%08x", g));
        }
      }
      log("fixed R check: %d ids, %d mismatches, %d not in res/", fixed.size(), bad, absent);
      // Mismatches are printed either way; allowIdMismatch=true turns the failure into a warning.
      if (bad > 0 && !Boolean.parseBoolean(opt("allowIdMismatch", "false"))) {
        throw new IllegalStateException(bad + " resource ids differ from " + fixedR);
      }
    }
    // library R classes: only the symbols each AAR's R.txt lists (as AGP does), ids from the app R
    String appRSource = Files.readString(appR);
    Map<String, Map<String, String>> allFields = parseRFields(appRSource);
    Map<String, List<String>> symbolsByPkg = new TreeMap<>(); // several AARs may share a package
    for (Aar a : main) {
      // Skipped: AARs with neither resources nor R.txt symbols, AARs without a manifest package,
      // and AARs sharing the app's package, whose symbols the app R already holds.
      if (!a.needsR() || a.pkg() == null || a.pkg().equals(appPkg)) continue;
      Path rtxt = a.dir().resolve("R.txt");
      if (Files.exists(rtxt) && Files.size(rtxt) == 0) continue; // no symbols, no R class
      List<String> lines = symbolsByPkg.computeIfAbsent(a.pkg(), k -> new ArrayList<>());
      // R.txt lines of AARs with the same package are concatenated into one list, which yields one
      // R class for that package.
      if (Files.exists(rtxt)) lines.addAll(Files.readAllLines(rtxt));
      else lines.add("*"); // no R.txt: give it every symbol
    }
    for (Map.Entry<String, List<String>> e : symbolsByPkg.entrySet()) {
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      // The "*" case copies the whole app R and rewrites only its first package line, e.g.
      // "package com.example.app;" becomes "package org.lib;", so ids stay those of the linked
      // table.
      Files.writeString(out, e.getValue().contains("*")
          ? appRSource.replaceFirst("package\\s+" + Pattern.quote(appPkg) + "\\s*;", "package " + e.getKey() + ";")
          : filteredR(e.getKey(), allFields, e.getValue()));
    }
    // Without a fixed R the app's generated R stays in r-src and is compiled with the library R
    // classes below.
    if (fixed != null) Files.delete(appR);
    log("R sources written (%d ms)", System.currentTimeMillis() - t0);

    // 5. compile library R classes into target/classes
    List<Path> rSources;
    try (Stream<Path> s = Files.walk(gen)) {
      rSources = s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
    }
    if (!rSources.isEmpty()) {
      // On a runtime without the compiler module this returns null, so the tool needs a full JDK.
      JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
      List<String> jargs = new ArrayList<>(List.of("-d", classes.toString(), "-encoding", "UTF-8",
          "-nowarn", "-proc:none", "-implicit:none", "--release", opt("rRelease", "11")));
      rSources.forEach(p -> jargs.add(p.toString()));
      // Null streams make javac use System.in, System.out and System.err, so its diagnostics
      // appear in the build log.
      int rc = javac.run(null, null, null, jargs.toArray(new String[0]));
      if (rc != 0) throw new IllegalStateException("javac of generated R classes failed");
    }
    log("compiled %d R classes (%d ms)", rSources.size(), System.currentTimeMillis() - t0);

    // 6. Robolectric build-system API file
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    // Robolectric reads this file from the test classpath; manifest and apk are absolute here
    // because both were resolved against basedir.
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + appPkg + "\n");
    log("wrote %s in %d ms", cfg, System.currentTimeMillis() - t0);
  }

  /**
   * Returns one Aar per *.aar directly in aarDir, in sorted file-name order; a missing folder
   * gives an empty list.
   */
  static List<Aar> explode(Path aarDir, Path work, Path classesOut) throws IOException {
    List<Aar> out = new ArrayList<>();
    if (!Files.isDirectory(aarDir)) return out;
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = work.resolve("exploded").resolve(name);
      Path stamp = dir.resolve(".stamp");
      // A stamp older than the AAR, or none, means re-explode; the old folder is removed first so
      // files dropped from the AAR vanish, and the stamp is written last so an interrupted unzip
      // reruns next time.
      if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        deleteTree(dir);
        unzip(aar, dir, n -> true);
        Files.writeString(stamp, aar.toString());
      }
      // classes.jar + libs/*.jar -> classes dir
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      // Jars are unpacked on every run without a cache; a class present in several jars or AARs is
      // overwritten, so the last jar in order wins.
      for (Path jar : jars) {
        // Drops manifests, module-info and signature files directly under META-INF, e.g.
        // META-INF/CERT.RSA, while META-INF/x/CERT.RSA is kept.
        unzip(jar, classesOut, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class")
            && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"));
      }
      String pkg = Files.exists(dir.resolve("AndroidManifest.xml")) ? manifestPackage(dir.resolve("AndroidManifest.xml")) : null;
      boolean hasRes = false;
      if (Files.isDirectory(dir.resolve("res"))) {
        try (Stream<Path> s = Files.walk(dir.resolve("res"))) {
          // A res/ tree holding only empty folders counts as no resources.
          hasRes = s.anyMatch(Files::isRegularFile);
        }
      }
      Path rtxt = dir.resolve("R.txt");
      boolean needsR = hasRes || (Files.exists(rtxt) && Files.size(rtxt) > 0);
      out.add(new Aar(name, dir, pkg, hasRes, needsR, work.resolve("flat").resolve(name + ".zip")));
    }
    return out;
  }

  /**
   * Matches only macros whose content is plain text with no nested elements and whose name is the
   * sole attribute before '>'.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");

  static Map<String, String> collectMacros(List<Aar> aars) throws IOException {
    Map<String, String> macros = new LinkedHashMap<>();
    for (Aar a : aars) {
      Path res = a.dir().resolve("res");
      if (!Files.isDirectory(res)) continue;
      try (Stream<Path> s = Files.walk(res)) {
        // Only XML files in values* folders are read, where macro definitions are placed.
        for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))
            .collect(Collectors.toList())) {
          String text = Files.readString(f);
          if (!text.contains("<macro")) continue;
          Matcher m = MACRO.matcher(text);
          while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
      }
    }
    return macros;
  }

  /** Returns res itself, or a copy without <macro> definitions and with @macro/x references inlined. */
  static Path expandMacros(Path res, Path out, Map<String, String> macros) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(Files::isRegularFile).collect(Collectors.toList());
    }
    // When no XML file mentions macros the original res/ is returned and no copy is made, which
    // keeps aapt2 reading the exploded folder.
    boolean needed = false;
    for (Path f : files) {
      if (f.toString().endsWith(".xml")) {
        String t = Files.readString(f);
        if (t.contains("<macro") || t.contains("@macro/")) { needed = true; break; }
      }
    }
    if (!needed) return res;
    // The copy is rebuilt from scratch so files removed since the last run do not linger.
    deleteTree(out);
    Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path f : files) {
      Path target = out.resolve(res.relativize(f).toString());
      Files.createDirectories(target.getParent());
      if (!f.toString().endsWith(".xml")) { Files.copy(f, target); continue; }
      String t = Files.readString(f);
      t = MACRO.matcher(t).replaceAll("");
      // Up to five passes resolve macros that refer to other macros, e.g. a = "@macro/b" and b =
      // "?attr/x": pass 1 turns @macro/a into @macro/b, pass 2 into ?attr/x.
      for (int round = 0; round < 5 && t.contains("@macro/"); round++) {
        Matcher m = ref.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          // Any unknown reference fails the build and names the file, rather than leaving text
          // that aapt2 would reject later.
          if (v == null) throw new IllegalStateException("unknown macro " + m.group(1) + " in " + f);
          // quoteReplacement keeps '$' or '\' in a macro value literal instead of treating them as
          // group references.
          m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        t = sb.toString();
      }
      Files.writeString(target, t);
    }
    return out;
  }

  /**
   * aapt2 compiles raw data-binding layouts (<layout><data/>...@{expr}...</layout>) without complaint,
   * but they cannot be inflated. Do what the data binding compiler does to them: unwrap <layout>,
   * drop <data>, tag the root "layout/<name>_0" and each view with expressions "binding_<n>"
   * (document order, from 1), replace each @{expr, default=x} by x or drop it. Returns res or a copy.
   */
  static Path stripDataBindingLayouts(Path res, Path out) throws Exception {
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(Files::isRegularFile).collect(Collectors.toList());
    }
    List<Path> raw = new ArrayList<>();
    for (Path f : files) {
      // Only XML under layout* folders that contains "<layout" followed by whitespace or '>'
      // counts, so a tag such as <layoutFoo> does not.
      if (f.getParent().getFileName().toString().startsWith("layout") && f.toString().endsWith(".xml")
          && Pattern.compile("<layout[\\s>]").matcher(Files.readString(f)).find()) raw.add(f);
    }
    if (raw.isEmpty()) return res;
    deleteTree(out);
    var dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    var tf = javax.xml.transform.TransformerFactory.newInstance();
    String androidNs = "http://schemas.android.com/apk/res/android";
    for (Path f : files) {
      Path target = out.resolve(res.relativize(f).toString());
      Files.createDirectories(target.getParent());
      // Every other file is copied unchanged because the copy replaces res/ as a whole for aapt2
      // compile.
      if (!raw.contains(f)) { Files.copy(f, target); continue; }
      org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(f.toFile());
      org.w3c.dom.Element layout = doc.getDocumentElement();
      org.w3c.dom.Element root = null;
      for (org.w3c.dom.Node n = layout.getFirstChild(); n != null; n = n.getNextSibling()) {
        // The last element child not named data becomes the view root; text and comments are
        // ignored.
        if (n instanceof org.w3c.dom.Element && !"data".equals(n.getNodeName())) root = (org.w3c.dom.Element) n;
      }
      if (root == null) throw new IllegalStateException("no view root in " + f);
      var attrs = layout.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++) {
        org.w3c.dom.Attr a = (org.w3c.dom.Attr) attrs.item(i);
        // Namespace declarations move from <layout> to the new root unless the root declares the
        // same prefix, so prefixed attributes still resolve.
        if (a.getName().startsWith("xmlns") && !root.hasAttribute(a.getName())) {
          root.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
        }
      }
      doc.replaceChild(root, layout);
      String name = f.getFileName().toString().replaceFirst("\\.xml$", "");
      // An array, so the recursive calls share and advance one binding counter per layout file.
      int[] counter = {1};
      stripElement(root, true, name, counter, androidNs);
      var t = tf.newTransformer();
      t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(target.toFile()));
    }
    log("stripped %d data-binding layouts", raw.size());
    return out;
  }

  /**
   * Recurses in document order; the root's own expressions never use the counter, and an existing
   * android:tag on a tagged element is overwritten.
   */
  static void stripElement(org.w3c.dom.Element e, boolean isRoot, String layoutName, int[] counter, String androidNs) {
    boolean bound = false;
    var attrs = e.getAttributes();
    // Walks attributes backwards so removing one does not shift the indices still to visit.
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      org.w3c.dom.Attr a = (org.w3c.dom.Attr) attrs.item(i);
      String v = a.getValue().trim();
      if (v.startsWith("@{") || v.startsWith("@={")) {
        bound = true;
        // "@{user.name, default=Bob}" becomes "Bob"; "@{user.name}" or "@={user.name}" has no
        // default and the attribute is removed.
        Matcher d = Pattern.compile(",\\s*default\\s*=\\s*(.*?)\\s*}$").matcher(v);
        if (d.find()) a.setValue(d.group(1)); else e.removeAttributeNode(a);
      }
    }
    if (isRoot) {
      e.setAttributeNS(androidNs, "android:tag", "layout/" + layoutName + "_0");
    } else if (bound) {
      // Example: a root with two bound children, the first of which has a bound child, tags them
      // layout/<name>_0, binding_1, binding_2 and binding_3 in that depth-first order.
      e.setAttributeNS(androidNs, "android:tag", "binding_" + counter[0]++);
    }
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof org.w3c.dom.Element) stripElement((org.w3c.dom.Element) n, false, layoutName, counter, androidNs);
    }
  }

  /** A package named "android" with framework resources missing from the -I framework-res.apk. */
  static final class FrameworkSupplement {
    /**
     * Groups 1 and 2 catch "resource android:type/name not found"; group 3 catches the attribute
     * form, treated as type attr.
     */
    static final Pattern MISSING = Pattern.compile(
        "resource android:([a-z]+)/([A-Za-z0-9_.]+) not found|attribute android:([A-Za-z0-9_.]+) not found");
    final String aapt2;
    final Path dir;
    final Path androidAll;
    /**
     * Sorted, so public.xml is written in the same order on every build.
     */
    final Map<String, Long> entries = new TreeMap<>(); // type/name -> id
    /**
     * Null until the first build(), and until then link adds no extra -I.
     */
    Path apk;

    FrameworkSupplement(String aapt2, Path dir, Path androidAll) {
      this.aapt2 = aapt2;
      this.dir = dir;
      this.androidAll = androidAll;
    }

    /** Runs aapt2 link, adding missing android: resources to the supplement until it links. */
    void link(List<String> cmd) throws Exception {
      // Each failed attempt adds the ids of the reported missing names, rebuilds the supplement
      // and retries; it stops when an attempt adds nothing new or after round 31, so at most 32
      // links run.
      for (int round = 0; ; round++) {
        List<String> full = new ArrayList<>(cmd);
        if (apk != null) full.addAll(2, List.of("-I", apk.toString()));
        Process p = new ProcessBuilder(full).redirectErrorStream(true).start();
        // Output is read in full before waitFor so aapt2 cannot block on a full pipe; stderr is
        // merged into it.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() == 0) {
          if (!out.isBlank()) System.err.print(out);
          return;
        }
        int before = entries.size();
        Matcher m = MISSING.matcher(out);
        while (m.find()) {
          String type = m.group(1) != null ? m.group(1) : "attr";
          String name = m.group(1) != null ? m.group(2) : m.group(3);
          Long id = frameworkId(type, name);
          // Names that android-all also lacks are skipped; if only those were reported, the entry
          // count stays unchanged and the link fails with aapt2's output.
          if (id != null) entries.put(type + "/" + name, id);
        }
        if (entries.size() == before || round > 30) {
          System.err.print(out);
          throw new IllegalStateException("aapt2 link failed");
        }
        build();
        log("framework supplement: now %d resources", entries.size());
      }
    }

    /**
     * Created lazily by frameworkId with a null parent, so android.R classes come only from the
     * android-all jar, never from this tool's classpath.
     */
    private ClassLoader loader;

    /**
     * Adds every public attr/color/dimen/... of android-all's android.R that the -I framework
     * APK lacks (saves one aapt2 link round per ~20 missing names). Styles are left to link().
     */
    void preseed(Path frameworkApk) throws Exception {
      // Every resource the -I APK already defines, collected as type/name from its dump lines with
      // ids starting 0x01.
      Process p = new ProcessBuilder(aapt2, "dump", "resources", frameworkApk.toString()).redirectErrorStream(true).start();
      Set<String> have = new java.util.HashSet<>();
      Matcher m = Pattern.compile("resource 0x01[0-9a-f]{6} ([a-z]+/\\S+)").matcher(
          new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
      while (m.find()) have.add(m.group(1));
      p.waitFor();
      // Called only to create the loader, or to fail early when the androidAll jar is missing; its
      // return value is ignored.
      frameworkId("attr", "id"); // opens the class loader
      for (String type : List.of("attr", "color", "dimen", "drawable", "string", "bool", "integer", "id")) {
        Class<?> c;
        try {
          c = Class.forName("android.R$" + type, false, loader);
        } catch (ClassNotFoundException e) {
          continue;
        }
        // staged (flagged) APIs live under other type ids (e.g. attr 0x01b7xxxx): keep the main one
        Map<Integer, Integer> typeIds = new java.util.HashMap<>();
        for (java.lang.reflect.Field fld : c.getFields()) {
          // Counts fields per type byte, bits 16 to 23 of the id: 0x01010000 gives 0x01; the most
          // common byte is then taken as the main type.
          if (fld.getType() == int.class) typeIds.merge((fld.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        }
        // A class with no int fields gives -1, which matches no field, so nothing of that type is
        // added.
        int mainType = typeIds.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(-1);
        for (java.lang.reflect.Field fld : c.getFields()) {
          if (fld.getType() == int.class && ((fld.getInt(null) >> 16) & 0xff) == mainType
              && !have.contains(type + "/" + fld.getName())) {
            entries.put(type + "/" + fld.getName(), (long) fld.getInt(null));
          }
        }
      }
      // With nothing added, apk stays null and no supplement is built.
      if (!entries.isEmpty()) build();
      log("framework supplement: %d public resources newer than %s", entries.size(), frameworkApk.getFileName());
    }

    /**
     * Returns the id of android.R.<type>.<name> from android-all, with dots in the name turned
     * into underscores (Theme.Material looks up Theme_Material), or null after a log line when it
     * is absent.
     */
    Long frameworkId(String type, String name) throws Exception {
      if (loader == null) {
        if (!Files.isRegularFile(androidAll)) throw new IllegalStateException("androidAll jar not found: " + androidAll);
        loader = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null);
      }
      try {
        Class<?> c = Class.forName("android.R$" + type, false, loader);
        return (long) c.getField(name.replace('.', '_')).getInt(null);
      } catch (ClassNotFoundException | NoSuchFieldException e) {
        System.err.println("[aapt] android:" + type + "/" + name + " is not in android-all either");
        return null;
      }
    }

    /**
     * Each entry gets a placeholder value, e.g. transparent for colors and 0dp for dimens, plus a
     * <public> line pinning it to android-all's id, so the app links against the same ids the real
     * framework uses; types without a placeholder, such as layout, fail.
     */
    void build() throws Exception {
      StringBuilder xml = new StringBuilder("<resources>\n");
      for (Map.Entry<String, Long> e : entries.entrySet()) {
        String[] tn = e.getKey().split("/", 2);
        String t = tn[0], n = tn[1];
        switch (t) {
          case "attr": xml.append("  <attr name=\"").append(n).append("\"/>\n"); break;
          case "color": case "drawable": xml.append("  <").append(t).append(" name=\"").append(n).append("\">#00000000</").append(t).append(">\n"); break;
          case "dimen": xml.append("  <dimen name=\"").append(n).append("\">0dp</dimen>\n"); break;
          case "string": xml.append("  <string name=\"").append(n).append("\">x</string>\n"); break;
          case "bool": xml.append("  <bool name=\"").append(n).append("\">false</bool>\n"); break;
          case "integer": xml.append("  <integer name=\"").append(n).append("\">0</integer>\n"); break;
          case "style": xml.append("  <style name=\"").append(n).append("\" parent=\"\"/>\n"); break;
          case "id": xml.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n"); break;
          default: throw new IllegalStateException("no placeholder for android:" + t + "/" + n);
        }
        xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t, n, e.getValue()));
      }
      xml.append("</resources>\n");
      // The supplement folder is recreated on every build, so public.xml always lists the whole
      // current entry map.
      deleteTree(dir);
      Files.createDirectories(dir.resolve("res/values"));
      Files.writeString(dir.resolve("res/values/public.xml"), xml);
      Files.writeString(dir.resolve("AndroidManifest.xml"),
          "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
      run(List.of(aapt2, "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.zip").toString()));
      // apk is set before the link runs; a failing link throws from run.
      apk = dir.resolve("android-supplement.apk");
      run(List.of(aapt2, "link", "-o", apk.toString(), "--manifest", dir.resolve("AndroidManifest.xml").toString(),
          dir.resolve("res.zip").toString()));
    }
  }

  /** type/name -> id from an R.java (hex or decimal ints; int[] and styleable skipped). */
  static Map<String, Long> parseR(String src) {
    Map<String, Long> m = new TreeMap<>();
    // Tracks the most recent class header as the type; "int[]" fields do not match and the
    // styleable and outer R classes are skipped. Example: "int ic_x=0x7f080001;" under class
    // drawable gives drawable/ic_x = 2131230721.
    Pattern tok = Pattern.compile("class\\s+(\\w+)|\\bint\\s+(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)\\s*;");
    Matcher mt = tok.matcher(src);
    String type = null;
    while (mt.find()) {
      if (mt.group(1) != null) {
        type = mt.group(1);
      } else if (type != null && !type.equals("styleable") && !type.equals("R")) {
        String v = mt.group(3);
        long id = v.startsWith("0x") || v.startsWith("0X") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
        m.put(type + "/" + mt.group(2), id);
      }
    }
    return m;
  }

  /** type -> (name -> full field declaration) from an aapt2-generated R.java. */
  static Map<String, Map<String, String>> parseRFields(String src) {
    // Block comments are removed first so Javadoc text cannot be matched as a class or field.
    src = src.replaceAll("(?s)/\\*.*?\\*/", "");
    Map<String, Map<String, String>> types = new LinkedHashMap<>();
    Matcher cls = Pattern.compile("public static final class (\\w+)\\s*\\{").matcher(src);
    List<int[]> spans = new ArrayList<>();
    List<String> names = new ArrayList<>();
    while (cls.find()) { names.add(cls.group(1)); spans.add(new int[] {cls.end(), 0}); }
    for (int i = 0; i < spans.size(); i++) {
      int from = spans.get(i)[0];
      // A class section ends where the next class header starts, found by lastIndexOf from the end
      // of that header; the last section runs to end of file.
      int to = i + 1 < spans.size() ? src.lastIndexOf("public static final class", spans.get(i + 1)[0]) : src.length();
      Map<String, String> fields = new LinkedHashMap<>();
      Matcher f = Pattern.compile("(?s)public static final int(\\[\\])?\\s+(\\w+)\\s*=(.*?);").matcher(src.substring(from, to));
      while (f.find()) fields.put(f.group(2), f.group().trim());
      types.put(names.get(i), fields);
    }
    return types;
  }

  /**
   * Each R.txt line splits on whitespace into kind, type, name and value, e.g. "int[] styleable
   * Foo { ... }" gives styleable/Foo; symbols missing from the app R are dropped, and the type
   * classes come out sorted by name.
   */
  static String filteredR(String pkg, Map<String, Map<String, String>> all, List<String> rtxt) {
    Map<String, List<String>> byType = new TreeMap<>();
    for (String line : rtxt) {
      String[] parts = line.trim().split("\\s+");
      if (parts.length < 3) continue;
      String decl = all.getOrDefault(parts[1], Map.of()).get(parts[2]);
      if (decl != null) byType.computeIfAbsent(parts[1], k -> new ArrayList<>()).add(decl);
    }
    StringBuilder sb = new StringBuilder("/* generated from R.txt by tools/AndroidResBuild.java */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n");
    for (Map.Entry<String, List<String>> e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n");
      for (String d : e.getValue()) sb.append("    ").append(d).append('\n');
      sb.append("  }\n");
    }
    return sb.append("}\n").toString();
  }

  static void writeStableIds(String pkg, Map<String, Long> fixed, List<String> emitted, Path out) throws IOException {
    // emitted lines: pkg:type/real.name = 0x7f......
    Pattern line = Pattern.compile("^([^:]+):([^/]+)/(.+?) = (0x[0-9a-fA-F]+)$");
    Map<String, String> realName = new LinkedHashMap<>();
    // The package prefix is ignored, so names of every package share one map; putIfAbsent keeps
    // the first real name when two mangle alike, e.g. style/Theme.App.Dark is found under key
    // style/Theme_App_Dark.
    for (String l : emitted) {
      Matcher m = line.matcher(l.trim());
      if (!m.matches()) continue;
      String mangled = m.group(3).replace('.', '_').replace('-', '_').replace(':', '_');
      realName.putIfAbsent(m.group(2) + "/" + mangled, m.group(3));
    }
    StringBuilder sb = new StringBuilder();
    int unknown = 0;
    for (Map.Entry<String, Long> e : fixed.entrySet()) {
      String[] tn = e.getKey().split("/", 2);
      String name = realName.get(e.getKey());
      if (name == null) {
        unknown++; // not in this build: still reserve the id
        name = tn[1];
      }
      // A name not emitted by pass 1 is written with its R.java spelling, so its id stays taken.
      sb.append(String.format("%s:%s/%s = 0x%08x%n", pkg, tn[0], name, e.getValue()));
    }
    Files.writeString(out, sb.toString());
    log("stable ids: %d entries (%d not present in the linked resources, reserved anyway)", fixed.size(), unknown);
  }

  static String manifestPackage(Path manifest) throws IOException {
    // Takes the first package="..." anywhere in the file, comments included, and returns null when
    // none exists.
    Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  interface NameFilter { boolean accept(String name); }

  static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    try (ZipFile zf = new ZipFile(zip.toFile())) {
      var en = zf.entries();
      while (en.hasMoreElements()) {
        ZipEntry e = en.nextElement();
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path target = dest.resolve(e.getName()).normalize();
        // Entries whose normalized path leaves dest, such as "../x", are skipped.
        if (!target.startsWith(dest)) continue;
        Files.createDirectories(target.getParent());
        try (InputStream in = zf.getInputStream(e)) {
          // Replacing existing files lets later archives overwrite earlier ones with the same
          // entry name.
          Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (!out.isBlank()) System.err.print(out);
    if (rc != 0) {
      // Output is printed before the check, and the message shows only the first six arguments of
      // the command.
      throw new IllegalStateException("command failed (" + rc + "): " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 6))) + " ...");
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order deletes children before their parents, since Files.delete fails on a
      // non-empty folder.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  static void log(String fmt, Object... args) {
    System.out.println("[aapt] " + String.format(fmt, args));
  }
}
