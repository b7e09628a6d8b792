#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. Mirrors src/main/java into target/app-src and src/test/java into target/test-src, less the
   files named in left-out.txt.
2. Unzips the AARs' classes.jar and libs/*.jar (copied by maven-dependency-plugin) into
   target/classes (compile AARs) and target/test-classes (test-only AARs).
3. Writes one R.java per AAR package from its R.txt, the same id for the same type/name
   in every package, as Android's build merges them.
4. Runs Debian's aapt over src/main/res and the manifest: R for com.m3u.tv (and the extra
   packages below) and target/resources.ap_.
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
    if not os.path.exists(stamp):
        for name in sorted(every):
            dest = os.path.join(T, 'classes' if name in main else 'test-classes')
            with zipfile.ZipFile(os.path.join(T, 'aars/all', name)) as z:
                for e in z.namelist():
                    if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar')):
                        unzip_jar(z.read(e), dest)
        open(stamp, 'w').close()
    return [os.path.join(T, 'aars/all', n) for n in sorted(every)]


def library_r(aar_files, gen):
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
    # global ids: one per (type, name)
    for rows in per_pkg.values():
        for r in rows:
            p = r.split(' ', 3)
            if len(p) == 4 and p[0] == 'int' and p[1] != 'styleable' and (p[1], p[2]) not in ids:
                t = types.setdefault(p[1], len(types) + 1)
                n = next_id.get(p[1], 0)
                next_id[p[1]] = n + 1
                ids[(p[1], p[2])] = 0x7e000000 | (t << 16) | n
    for pkg, rows in per_pkg.items():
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


def app_r(gen):
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen,
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-S', os.path.join(ROOT, 'src/main/res'),
           '-I', FRAMEWORK, '-F', os.path.join(T, 'resources.ap_'), '--extra-packages', ':'.join(EXTRA_PACKAGES)]
    subprocess.run(cmd, check=True)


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
    library_r(aars(), gen)
    app_r(gen)
    robolectric_config()


if __name__ == '__main__':
    sys.exit(main())
