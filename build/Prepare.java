// Build step run by Maven (exec-maven-plugin, phase generate-sources) before the compilers:
// 1. stages src/main/java and stubs/ into target/staged/main, leaving out the files named in excluded-sources.txt;
// 2. puts the AARs' classes on the class path (main ones into target/classes, test-only ones into target/test-classes);
// 3. copies the AARs' res/ and rewrites it for Debian's aapt v1, which reads API 29 and the older resource syntax;
// 4. runs aapt on the manifest, src/main/res and the libraries' res, making R.java and the resource apk that
//    Robolectric loads; library R classes are made small subclasses of the app's R.
// Usage: java build/Prepare.java <target dir> <app package> <extra R packages, ':'-separated> <framework-res.apk>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class Prepare {
    /**
     * Resource directories with a "-vN" qualifier above this level are dropped in copyLibraryRes:
     * "drawable-v31" is skipped, while "values-v21" and "mipmap-anydpi-v26" are kept.
     */
    static final int FRAMEWORK_API = 29;
    /**
     * Namespace of the inline <aapt:attr> elements that extractInlineResources moves into files of
     * their own.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * Set once in main and read by every later step, so none of the static helpers works before
     * main has assigned it.
     */
    static Path target;
    static String framework;

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]);
        String appPackage = args[1];
        framework = args[3];
        // A mutable copy, because the R packages of library AARs are appended to it below.
        List<String> packages = new ArrayList<>(List.of(args[2].split(":")));
        stageSources();
        // The main AARs go into classes, and every AAR goes into test-classes except those already
        // handled as main; the returned name sets include the skipped names.
        Set<String> mainAars = explodeAars(target.resolve("aar/main"), target.resolve("classes"), Set.of());
        explodeAars(target.resolve("aar/all"), target.resolve("test-classes"), mainAars);
        // Only main AARs contribute resources, and a package already named on the command line is
        // not added twice.
        for (String aar : mainAars) {
            String pkg = copyLibraryRes(aar);
            if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
        }
        runAapt(appPackage, packages, mainAars);
    }

    // ---- 1. sources ---------------------------------------------------------------------------------------------

    static void stageSources() throws IOException {
        // The list is read relative to the working directory; a missing file means nothing is
        // excluded.
        Set<String> excluded = new HashSet<>();
        Path list = Paths.get("excluded-sources.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                // Text after "#" is a comment, and only the first whitespace-separated token
                // counts, so "src/main/java/a/B.kt  # why" excludes "src/main/java/a/B.kt".
                line = line.replaceAll("#.*", "").trim();
                if (!line.isEmpty()) excluded.add(line.split("\\s+")[0]);
            }
        }
        Path staged = target.resolve("staged/main");
        Set<Path> kept = new HashSet<>();
        for (String root : List.of("src/main/java", "stubs")) {
            Path r = Paths.get(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(p -> p.toString().matches(".*\\.(java|kt)$")).collect(Collectors.toList())) {
                    // Entries are matched against the walked Path.toString(), so they must be
                    // written as "src/main/java/..." or "stubs/...". Removing a matched entry
                    // leaves only unmatched ones for the warning below.
                    if (excluded.remove(f.toString())) continue;
                    // Both roots map into one tree. A stubs file at the same relative path as a
                    // main source is copied after it, so the stubs copy is what stays staged.
                    Path to = staged.resolve(r.relativize(f).toString());
                    kept.add(to);
                    // An unchanged file is not rewritten. COPY_ATTRIBUTES keeps the source's
                    // modification time, which is what lets this check match on the next run.
                    if (Files.exists(to) && Files.size(to) == Files.size(f)
                            && Files.getLastModifiedTime(to).equals(Files.getLastModifiedTime(f))) continue;
                    Files.createDirectories(to.getParent());
                    Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        for (String missing : excluded) System.out.println("prepare: excluded-sources.txt names a missing file: " + missing);
        // Staged files not kept this run, such as sources that were deleted or newly excluded, are
        // removed; empty directories stay.
        if (Files.isDirectory(staged)) {
            try (Stream<Path> s = Files.walk(staged)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!kept.contains(f)) Files.delete(f);
            }
        }
    }

    // ---- 2. AAR classes -----------------------------------------------------------------------------------------

    static Set<String> explodeAars(Path dir, Path out, Set<String> skip) throws IOException {
        // A TreeSet, so callers see the names in sorted order; runAapt's -S order follows it.
        Set<String> names = new TreeSet<>();
        if (!Files.isDirectory(dir)) return names;
        try (Stream<Path> s = Files.list(dir)) {
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                names.add(name);
                if (skip.contains(name)) continue;
                // Each AAR is unpacked once into a directory shared by both calls. An existing
                // directory is reused even when the AAR file has changed.
                Path unpacked = target.resolve("android/aars/" + name);
                if (!Files.isDirectory(unpacked)) unzip(aar, unpacked);
                // The stamp lives in the output tree, so cleaning that tree makes the jars get
                // extracted again.
                Path stamp = out.resolve("META-INF/aar-stamps/" + name);
                if (Files.exists(stamp)) continue;
                List<Path> jars = new ArrayList<>();
                if (Files.exists(unpacked.resolve("classes.jar"))) jars.add(unpacked.resolve("classes.jar"));
                if (Files.isDirectory(unpacked.resolve("libs"))) {
                    try (Stream<Path> l = Files.list(unpacked.resolve("libs"))) {
                        l.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                    }
                }
                for (Path jar : jars) explodeJar(jar, out, name);
                Files.createDirectories(stamp.getParent());
                Files.writeString(stamp, "");
            }
        }
        return names;
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path f = to.resolve(e.getName()).normalize();
                // normalize plus startsWith skips any entry whose name would land outside the
                // destination, such as one with "../".
                if (!f.startsWith(to) || e.isDirectory()) continue;
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void explodeJar(Path jar, Path out, String aar) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // module-info.class is skipped both at the root and under versioned paths.
                if (e.isDirectory() || n.equals("module-info.class") || n.endsWith("/module-info.class")) continue;
                if (n.startsWith("META-INF/")) {
                    // Of META-INF only the .kotlin_module files are kept. They are prefixed with
                    // the AAR name, so "META-INF/core.kotlin_module" from "core-1.0" becomes
                    // "META-INF/core-1.0__core.kotlin_module", and two AARs can't overwrite each
                    // other's.
                    if (!n.endsWith(".kotlin_module")) continue;
                    n = "META-INF/" + aar + "__" + n.substring(n.lastIndexOf('/') + 1);
                }
                Path f = out.resolve(n);
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---- 3. library res for aapt v1 -----------------------------------------------------------------------------

    /** Copies the AAR's res/ (rewritten) and returns its R package when its R.txt is not empty, else null. */
    static String copyLibraryRes(String aar) throws Exception {
        Path unpacked = target.resolve("android/aars/" + aar);
        Path res = unpacked.resolve("res");
        Path rtxt = unpacked.resolve("R.txt");
        String pkg = null;
        if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
            // The first package="..." in the AAR manifest is taken; this read needs the manifest
            // to exist once R.txt is non-empty.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(unpacked.resolve("AndroidManifest.xml")));
            if (m.find()) pkg = m.group(1);
        }
        Path to = target.resolve("android/res/" + aar);
        Path done = target.resolve("android/res/" + aar + ".done");
        // The package is still returned when the res was copied on an earlier run, because main
        // needs it every time; the .done marker is written only after all files are copied.
        if (!Files.isDirectory(res) || Files.exists(done)) return pkg;
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                String dir = f.getParent().getFileName().toString();
                // The number must be followed by "-" or the end of the name, so "values-night-v31"
                // is dropped as well.
                Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(dir);
                if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) continue;
                files.add(f);
                // Macros are collected from all values files first, so a macro used in one file
                // can be defined in another.
                if (dir.startsWith("values") && f.toString().endsWith(".xml")) {
                    Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            Path out = to.resolve(dir).resolve(f.getFileName().toString());
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
            String x = Files.readString(f);
            // Up to five rounds resolve macros that name other macros. With A defined as
            // "@macro/B" and B as "@string/x", round one gives "@macro/B" and round two gives
            // "@string/x"; unknown names are left as written.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                x = sb.toString();
            }
            // The attribute is renamed in every XML file. Values files then declare it for
            // ColorStateListItem, layouts and drawables drop it, and compactR maps the R field
            // name back.
            x = x.replaceAll("android:lStar", "aaptcompat_android_lStar");
            if (dir.startsWith("values")) {
                // Definitions are removed once every use has been inlined.
                x = x.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                // Both the self-closing and the empty-bodied <id> forms become <item type="id">.
                x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                x = x.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Attribute declarations naming an android: attribute lose their format, e.g.
                // <attr name="android:alpha" format="float"/> becomes <attr
                // name="android:alpha"/>.
                Matcher a = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>").matcher(x);
                StringBuilder sb = new StringBuilder();
                while (a.find()) a.appendReplacement(sb, Matcher.quoteReplacement(a.group().replaceAll("\\sformat=\"[^\"]*\"", "")));
                x = a.appendTail(sb).toString();
                // A percentage dimen such as <dimen name="w">50%</dimen> is rewritten as an <item
                // ... type="dimen"> element.
                x = x.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                if (x.contains("name=\"ColorStateListItem\""))
                    x = x.replace("</resources>", "<attr name=\"aaptcompat_android_lStar\" format=\"float\"/></resources>");
                x = x.replaceAll("<attr name=\"aaptcompat_android_lStar\"\\s*/>", "<attr name=\"aaptcompat_android_lStar\"/>");
            } else {
                // Quoted @id/ references become @+id/, so an id used before any declaration is
                // created instead of being unresolved.
                x = x.replace("\"@id/", "\"@+id/");
                x = x.replaceAll("\\saaptcompat_android_lStar=\"[^\"]*\"", "");
            }
            if (x.contains(AAPT_NS)) x = extractInlineResources(x, out);
            Files.writeString(out, x);
        }
        Files.createDirectories(to);
        Files.writeString(done, "");
        return pkg;
    }

    /** aapt v1 keeps <aapt:attr> inline resources as raw elements: move each into a file of its own, as aapt2 does. */
    static String extractInlineResources(String xml, Path out) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        String base = out.getFileName().toString().replaceAll("\\.xml$", "");
        // Document order puts descendants after their ancestors, so the last match never contains
        // another aapt:attr, and the element copied out never carries one inside it.
        NodeList attrs = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        int n = 0;
        while (attrs.getLength() > 0) {
            Element attr = (Element) attrs.item(attrs.getLength() - 1); // innermost last: extract from the inside out
            Element child = null;
            for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) { child = (Element) c; break; }
            Element parent = (Element) attr.getParentNode();
            parent.removeChild(attr);
            // An aapt:attr with no element child is simply dropped.
            if (child == null) continue;
            String root = child.getLocalName();
            // The root element decides the type: <objectAnimator> goes to animator, and anything
            // else, such as <vector>, to drawable.
            String type = Set.of("objectAnimator", "animator", "set", "propertyValuesHolder").contains(root) ? "animator" : "drawable";
            // Names are numbered per file from 0 in extraction order, e.g. "ic_anim__aapt_0" for
            // ic_anim.xml.
            String name = base + "__aapt_" + (n++);
            Document sub = f.newDocumentBuilder().newDocument();
            Element copy = (Element) sub.importNode(child, true);
            sub.appendChild(copy);
            // The root's xmlns declarations are copied so that prefixes used inside the extracted
            // element still resolve in the standalone file.
            NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
            for (int i = 0; i < rootAttrs.getLength(); i++) {
                Attr a = (Attr) rootAttrs.item(i);
                if (a.getName().startsWith("xmlns:")) copy.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
            }
            // The leading type word of the directory is swapped while qualifiers are kept:
            // "drawable-v24" becomes "animator-v24", and "layout" becomes "drawable".
            String dir = out.getParent().getFileName().toString().replaceFirst("^[a-z]+", type);
            Path file = out.getParent().getParent().resolve(dir).resolve(name + ".xml");
            Files.createDirectories(file.getParent());
            Files.writeString(file, serialize(sub));
            String attrName = attr.getAttribute("name");
            String[] parts = attrName.split(":");
            // For "android:drawable" the prefix is resolved on the root element; a name without a
            // prefix is set with no namespace.
            String ns = parts.length == 2 ? doc.getDocumentElement().lookupNamespaceURI(parts[0]) : null;
            parent.setAttributeNS(ns, attrName, "@" + type + "/" + name);
            attrs = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        }
        return serialize(doc);
    }

    static String serialize(Document doc) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    // ---- 4. aapt and R ------------------------------------------------------------------------------------------

    static void runAapt(String appPackage, List<String> packages, Set<String> aars) throws Exception {
        Path android = target.resolve("android");
        Path manifest = android.resolve("AndroidManifest.xml");
        Path src = Paths.get("src/main/AndroidManifest.xml");
        String m = Files.exists(src) ? Files.readString(src)
                : "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\"><application/></manifest>";
        // (?s) lets the check span lines. Without a package attribute, "<manifest xmlns..."
        // becomes "<manifest package=\"<app package>\" xmlns...".
        if (!m.matches("(?s).*<manifest[^>]*\\spackage=.*")) m = m.replaceFirst("<manifest", "<manifest package=\"" + appPackage + "\"");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework, "-J", target.resolve("generated-sources/android-r").toString(),
                "-F", android.resolve("resources.ap_").toString()));
        // Default SDK levels are passed only when the manifest names no minSdkVersion.
        if (!m.contains("minSdkVersion")) cmd.addAll(List.of("--min-sdk-version", "21", "--target-sdk-version", "34"));
        if (Files.isDirectory(Paths.get("src/main/res"))) cmd.addAll(List.of("-S", "src/main/res"));
        // The app's res is passed before each library res; aapt gives earlier -S directories
        // precedence when names clash.
        for (String aar : aars) if (Files.isDirectory(android.resolve("res/" + aar))) cmd.addAll(List.of("-S", android.resolve("res/" + aar).toString()));
        if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        // The app package is left out because its R already comes from the manifest package.
        List<String> extra = packages.stream().filter(p -> !p.equals(appPackage)).collect(Collectors.toList());
        cmd.addAll(List.of("--extra-packages", String.join(":", extra)));

        // The stamp changes with the command, the manifest text, or the size or time of any app
        // res or asset file. Library res is covered only through its -S paths.
        String stamp = String.join(" ", cmd) + "\n" + m + "\n" + inputsDigest();
        Path stampFile = android.resolve("aapt.stamp");
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(android.resolve("resources.ap_"))) {
            System.out.println("prepare: resources up to date");
            return;
        }
        Files.createDirectories(android);
        Files.writeString(manifest, m);
        Path rDir = target.resolve("generated-sources/android-r");
        // Reverse order deletes files before their directories, so the R classes of packages no
        // longer listed also disappear.
        if (Files.isDirectory(rDir)) try (Stream<Path> s = Files.walk(rDir)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        Files.createDirectories(rDir);
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so aapt can't block on a full pipe.
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Files.writeString(android.resolve("aapt.log"), log);
        if (p.waitFor() != 0) {
            // Warnings are filtered out and at most 200 lines are shown; the full log stays on
            // disk.
            System.out.println(log.lines().filter(l -> !l.contains("warning")).limit(200).collect(Collectors.joining("\n")));
            throw new IllegalStateException("aapt failed; full log in " + android.resolve("aapt.log"));
        }
        compactR(rDir, appPackage);
        // The stamp is written only after aapt and compactR succeed, so a failed run is retried
        // next time.
        Files.writeString(stampFile, stamp);
    }

    static String inputsDigest() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String d : List.of("src/main/res", "src/main/assets")) {
            if (!Files.isDirectory(Paths.get(d))) continue;
            try (Stream<Path> s = Files.walk(Paths.get(d))) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f)).append('\n');
            }
        }
        return sb.toString();
    }

    /** The app's R keeps every id; each other package's R.<type> extends it, so javac reads one table, not thirty. */
    static void compactR(Path rDir, String appPackage) throws IOException {
        Path appR = rDir.resolve(appPackage.replace('.', '/') + "/R.java");
        // Restores the names of the renamed lStar fields, e.g.
        // ColorStateListItem_aaptcompat_android_lStar becomes ColorStateListItem_android_lStar.
        String app = Files.readString(appR).replace("_aaptcompat_android_", "_android_");
        // Nested types lose final so that the library R types can extend them. The outer "public
        // final class R" doesn't match, being neither static nor nested.
        app = app.replaceAll("public static final class (\\w+)", "public static class $1");
        Files.writeString(appR, app);
        Matcher types = Pattern.compile("public static class (\\w+)").matcher(app);
        List<String> names = new ArrayList<>();
        while (types.find()) names.add(types.group(1));
        try (Stream<Path> s = Files.walk(rDir)) {
            // Each other R.java is rewritten to empty subclasses, so a field like lib.R.string.x
            // resolves through inheritance to the app's field; the package name comes from the
            // directory path.
            for (Path r : s.filter(p -> p.getFileName().toString().equals("R.java") && !p.equals(appR)).collect(Collectors.toList())) {
                String pkg = rDir.relativize(r.getParent()).toString().replace(File.separatorChar, '.');
                StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
                for (String t : names) sb.append("    public static class ").append(t).append(" extends ").append(appPackage).append(".R.").append(t).append(" {}\n");
                Files.writeString(r, sb.append("}\n").toString());
            }
        }
    }
}
