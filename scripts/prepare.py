#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. Mirrors src/main/java into target/app-src and src/test/java into target/test-src, less the
   files named in left-out.txt.
2. Unzips the AARs' classes.jar and libs/*.jar (copied by maven-dependency-plugin) into
   target/classes (compile AARs) and target/test-classes (test-only AARs).
3. Runs Debian's aapt over the manifest, src/main/res and the AARs' resources (less the View
   libraries it can't read): R for com.m3u.tv (and the extra packages below) and
   target/resources.ap_.
4. Writes one R.java per AAR package from its R.txt with the merged ids (the same made-up id for
   the same type/name in every package where a library's resources are not merged).
5. Writes Robolectric's test_config.properties with the manifest and resources.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src/main/java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
EXTRA_PACKAGES = ['com.m3u.i18n']


def left_out():
    names = set()
    with open(os.path.join(ROOT, 'left-out.txt')) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                names.add(line.split(':', 1)[0].strip())
    return names


def mirror_sources(src, out):
    shutil.rmtree(out, ignore_errors=True)
    skip = left_out()
    for d, _, files in os.walk(src):
        for n in files:
            p = os.path.join(d, n)
            rel = os.path.relpath(p, ROOT)
            if rel in skip:
                continue
            dst = os.path.join(out, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.link(p, dst) if hasattr(os, 'link') else shutil.copy(p, dst)


def unzip_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for i in z.infolist():
            if i.is_dir() or i.filename.startswith('META-INF/') and not i.filename.endswith('.kotlin_module'):
                continue
            z.extract(i, dest)


def aars():
    main = set(os.listdir(os.path.join(T, 'aars/main')))
    every = set(os.listdir(os.path.join(T, 'aars/all')))
    stamp = os.path.join(T, 'aars/.unzipped')
    listed = '\n'.join(sorted(every))
    if not os.path.exists(stamp) or open(stamp).read() != listed:
        for name in sorted(every):
            dest = os.path.join(T, 'classes' if name in main else 'test-classes')
            with zipfile.ZipFile(os.path.join(T, 'aars/all', name)) as z:
                for e in z.namelist():
                    if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar')):
                        unzip_jar(z.read(e), dest)
        with open(stamp, 'w') as f:
            f.write(listed)
    return [os.path.join(T, 'aars/all', n) for n in sorted(every)]


# Libraries whose resources are for the View system and that Debian's aapt 1 can't read.
SKIP_RES = ('appcompat-', 'material-1.', 'constraintlayout-')


def library_res(aar_files, unknown_attrs=()):
    """Each AAR's res/ extracted for aapt, with the newer `<id>`/`<macro>` tags made readable and
    the framework attributes Debian's framework-res lacks taken out."""
    out = os.path.join(T, 'lib-res')
    shutil.rmtree(out, ignore_errors=True)
    dirs = []
    for path in aar_files:
        name = os.path.basename(path)[:-4]
        if name.startswith(SKIP_RES):
            continue
        with zipfile.ZipFile(path) as z:
            entries = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
            if not entries:
                continue
            for e in entries:
                data = z.read(e)
                if e.endswith('.xml') and not e.startswith('res/raw'):
                    text = data.decode('utf-8')
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<macro\b[^>]*?(/>|>.*?</macro>)', '', text, flags=re.S)
                    for a in unknown_attrs:
                        text = re.sub(r'<attr name="android:%s"\s*/>' % a, '', text)
                        text = re.sub(r'\s+android:%s="[^"]*"' % a, '', text)
                        text = re.sub(r'<item name="android:%s">[^<]*</item>' % a, '', text)
                    data = text.encode('utf-8')
                dst = os.path.join(out, name, e)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                with open(dst, 'wb') as f:
                    f.write(data)
        dirs.append(os.path.join(out, name, 'res'))
    return dirs


def app_r(gen, aar_files):
    """R for the app's packages and target/resources.ap_ with the libraries' resources merged in;
    a library aapt can't read is dropped and named. Returns the merged symbols."""
    unknown, dropped = set(), set()
    lib_dirs = library_res(aar_files)
    while True:
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen,
               '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-S', os.path.join(ROOT, 'src/main/res')]
        for d in lib_dirs:
            cmd += ['-S', d]
        cmd += ['-I', FRAMEWORK, '-F', os.path.join(T, 'resources.ap_'), '--extra-packages', ':'.join(EXTRA_PACKAGES),
                '--output-text-symbols', T]
        p = subprocess.run(cmd, capture_output=True, text=True)
        if p.returncode == 0:
            break
        attrs = set(re.findall(r'(?:attribute|resource found that matches the given name: attr) .?android:(\w+)', p.stderr))
        if attrs - unknown:
            unknown |= attrs
            lib_dirs = [d for d in library_res(aar_files, sorted(unknown)) if d not in dropped]
            continue
        bad = {d for d in lib_dirs if d + '/' in p.stderr}
        if not bad:
            sys.stderr.write(p.stderr)
            raise SystemExit('aapt failed')
        for d in bad:
            print('prepare: aapt cannot read', d, file=sys.stderr)
        dropped |= bad
        lib_dirs = [d for d in lib_dirs if d not in bad]
    symbols = {}
    with open(os.path.join(T, 'R.txt')) as f:
        for r in f:
            p = r.split(' ', 3)
            if len(p) == 4:
                symbols[(p[1], p[2])] = p[3].strip()
    return symbols


def library_r(aar_files, gen, symbols):
    """One R.java per AAR package from its R.txt; ids come from the merged resources where they
    are there, else the same made-up id for the same type/name in every package."""
    ids, next_id = {}, {}
    types = {}
    per_pkg = {}
    for path in aar_files:
        with zipfile.ZipFile(path) as z:
            if 'R.txt' not in z.namelist():
                continue
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
            m = re.search(r'package="([^"]+)"', manifest)
            if not m:
                continue
            rows = z.read('R.txt').decode().splitlines()
        per_pkg.setdefault(m.group(1), []).extend(rows)
    for rows in per_pkg.values():
        for r in rows:
            p = r.split(' ', 3)
            if len(p) == 4 and p[0] == 'int' and p[1] != 'styleable' and (p[1], p[2]) not in ids:
                if (p[1], p[2]) in symbols:
                    ids[(p[1], p[2])] = int(symbols[(p[1], p[2])], 16)
                    continue
                t = types.setdefault(p[1], len(types) + 1)
                n = next_id.get(p[1], 0)
                next_id[p[1]] = n + 1
                ids[(p[1], p[2])] = 0x7e000000 | (t << 16) | n
    for pkg, rows in per_pkg.items():
        if pkg in EXTRA_PACKAGES or pkg == 'com.m3u.tv':
            continue
        local = {}
        for r in rows:
            p = r.split(' ', 3)
            if len(p) == 4 and p[0] == 'int' and p[1] == 'attr':
                local[p[3].strip()] = ids[('attr', p[2])]
        classes = {}
        seen = set()
        for r in rows:
            p = r.split(' ', 3)
            if len(p) < 4 or (p[1], p[2]) in seen:
                continue
            seen.add((p[1], p[2]))
            if p[0] == 'int[]':
                merged = symbols.get(('styleable', p[2]))
                if merged:
                    vals = [v.strip() for v in merged.strip('{} ').split(',') if v.strip()]
                else:
                    vals = [v.strip() for v in p[3].strip().strip('{}').split(',') if v.strip()]
                    vals = [hex(local.get(v, int(v, 16))) for v in vals]
                line = f'    public static int[] {p[2]} = {{ {", ".join(vals)} }};'
            elif p[1] == 'styleable':
                line = f'    public static int {p[2]} = {p[3].strip()};'
            else:
                line = f'    public static int {p[2]} = {hex(ids[(p[1], p[2])])};'
            classes.setdefault(p[1], []).append(line)
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w') as f:
            f.write(f'package {pkg};\n\npublic final class R {{\n')
            for t, lines in classes.items():
                f.write(f'  public static final class {t} {{\n  ' + '\n  '.join(lines) + '\n  }\n')
            f.write('}\n')


def robolectric_config():
    d = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                f'android_resource_apk={T}/resources.ap_\n'
                'android_custom_package=com.m3u.tv\n')


def main():
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    mirror_sources(SRC, os.path.join(T, 'app-src'))
    mirror_sources(os.path.join(ROOT, 'src/test/java'), os.path.join(T, 'test-src'))
    aar_files = aars()
    symbols = app_r(gen, aar_files)
    library_r(aar_files, gen, symbols)
    robolectric_config()


if __name__ == '__main__':
    sys.exit(main())
