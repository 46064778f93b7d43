#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, phase initialize): python3 build/prepare.py BASEDIR TARGET

1. Unpacks the classes of each AAR that the dependency plugin copied to TARGET/aars (its classes.jar and
   libs/*.jar) into TARGET/classes, which is on every class path of the build: Maven puts no AAR there.
2. Copies src/main/java, less the files listed in build/excluded-sources.txt and those that the README's
   "Left out" section names (in backquotes), and the stand-ins under
   stubs/<name>/ (all but stubs/backend, which is a program of its own) to TARGET/src; a stand-in written
   as Robolectric shadows (a folder whose sources import org.robolectric) goes to TARGET/test-src instead,
   which Maven compiles with the tests, as Robolectric is on the test class path only.
3. Runs Debian's aapt over src/main/res and the AARs' res: R classes for the app's packages and the AARs'
   packages go to TARGET/src, the resource APK to TARGET/resources.ap_. aapt links against API 29, so the
   AARs' res are first brought to what it reads (see fix_res).
4. Writes the test_config.properties that points Robolectric at the manifest and the resource APK.
"""
import io, os, re, shutil, subprocess, sys, zipfile

BASE, TARGET = sys.argv[1], sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R packages that the app's own code imports (besides the manifest's package)
APP_R_PACKAGES = ['unnamed', 'lorvario.task.community', 'com.autonavi.gxdtaojin.common', 'lorvario.task.aoi',
                  'lorvario.task.overview', 'com.autonavi.collection.camera', 'com.autonavi.floor.android',
                  'lorvario.taskdb', 'com.autonavi.collection.recyclerview', 'com.veldavan.face.verify',
                  'lorvario.task.region', 'com.autonavi.collection.realname', 'com.autonavi.gdtaojin',
                  'com.ali.user.open.ext', 'com.autonavi.floor.android.ui.dialog',
                  'lorvario.task.region.record.view.viewpager', 'lorvario.task.region.record.view.views',
                  'butterknife', 'com.taobao.sophix']
# the old support libraries' res clash with material's; their classes still come from their jars
SKIP_RES = ('com.android.support',)
QUAL_V = re.compile(r'-v(\d+)(?:-|$)')


def unpack_aars():
    aars, classes = os.path.join(TARGET, 'aars'), os.path.join(TARGET, 'classes')
    stamp = os.path.join(classes, '.aars-unpacked')
    fresh = not os.path.exists(stamp)
    res = []
    for f in sorted(os.listdir(aars)):
        if not f.endswith('.aar'):
            continue
        with zipfile.ZipFile(os.path.join(aars, f)) as z:
            names = z.namelist()
            if fresh:
                for n in names:
                    if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                        with zipfile.ZipFile(io.BytesIO(z.read(n))) as jar:
                            jar.extractall(classes, [m for m in jar.namelist()
                                                     if not m.endswith('/') and m != 'META-INF/MANIFEST.MF'])
            if f.startswith(SKIP_RES) or not any(n.startswith('res/') and not n.endswith('/') for n in names):
                continue
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            files = {n[4:]: z.read(n) for n in names if n.startswith('res/') and not n.endswith('/')}
            res.append((package, files))
    open(stamp, 'w').close()
    return res


def fix_res(res, out):
    """Writes each AAR's res to out/<i>/ in the forms that aapt 29 reads: resources for API > 29 are dropped,
    <id> and <macro> are written out, android:lStar (API 31) goes, percent dimens become items, and
    attributes declared twice in one styleable are declared once."""
    shutil.rmtree(out, ignore_errors=True)
    keep = lambda rel: not (QUAL_V.search(rel.split('/')[0]) and int(QUAL_V.search(rel.split('/')[0]).group(1)) > 29)
    macros = {}
    for _, files in res:
        for rel, data in files.items():
            if rel.startswith('values') and rel.endswith('.xml'):
                macros.update(re.findall(r'<macro name="([^"]+)">(.*?)</macro>', data.decode('utf-8'), re.S))
    dirs = []
    for i, (_, files) in enumerate(res):
        d = os.path.join(out, str(i))
        dirs.append(d)
        for rel, data in files.items():
            if not keep(rel):
                continue
            q = os.path.join(d, rel)
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if rel.endswith('.xml'):
                s = data.decode('utf-8')
                s = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
                s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)].strip(), s)
                s = re.sub(r'\s(android|app):lStar="[^"]*"', '', s)
                s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
                s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
                s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
                if rel.startswith('layout'):
                    s = s.replace('"@id/', '"@+id/')
                s = re.sub(r'<declare-styleable .*?</declare-styleable>', dedupe_styleable, s, flags=re.S)
                data = s.encode('utf-8')
            with open(q, 'wb') as o:
                o.write(data)
    return dirs


def dedupe_styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if a and a.group(1) in seen:
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)


def shadows(root):
    """Whether a stand-in folder holds Robolectric shadows."""
    for dirpath, _, files in os.walk(root):
        for f in files:
            if f.endswith('.java') and 'import org.robolectric.' in open(os.path.join(dirpath, f), encoding='utf-8').read():
                return True
    return False


def copy_sources():
    src = os.path.join(TARGET, 'src')
    shutil.rmtree(src, ignore_errors=True)
    excluded = set()
    with open(os.path.join(BASE, 'build', 'excluded-sources.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                excluded.add(line)
    with open(os.path.join(BASE, 'README.md'), encoding='utf-8') as f:
        left_out = re.search(r'^## Left out\n(.*?)(?=^## |\Z)', f.read(), re.S | re.M).group(1)
    excluded.update(re.findall(r'`([\w/$.-]+\.(?:java|kt))`', left_out))
    main = os.path.join(BASE, 'src', 'main', 'java')
    test_src = os.path.join(TARGET, 'test-src')
    shutil.rmtree(test_src, ignore_errors=True)
    roots = [(main, excluded, src)]
    stubs = os.path.join(BASE, 'stubs')
    if os.path.isdir(stubs):
        for d in sorted(os.listdir(stubs)):
            if d != 'backend' and os.path.isdir(os.path.join(stubs, d)):
                root = os.path.join(stubs, d)
                roots.append((root, set(), test_src if shadows(root) else src))
    for root, skip, out in roots:
        for dirpath, _, files in os.walk(root):
            for f in files:
                rel = os.path.relpath(os.path.join(dirpath, f), root)
                if rel in skip or not f.endswith(('.java', '.kt')):
                    continue
                q = os.path.join(out, rel)
                os.makedirs(os.path.dirname(q), exist_ok=True)
                shutil.copyfile(os.path.join(dirpath, f), q)
    return src


def main():
    res = unpack_aars()
    res_dirs = fix_res(res, os.path.join(TARGET, 'aar-res'))
    src = copy_sources()
    manifest = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', src, '-M', manifest,
           '-S', os.path.join(BASE, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    packages = APP_R_PACKAGES + [p for p, _ in res]
    cmd += ['-I', FRAMEWORK, '--extra-packages', ':'.join(packages), '-F', apk]
    subprocess.run(cmd, check=True)
    for p in packages:  # core's ColorStateListInflaterCompat reads android:lStar (API 31), which aapt 29 can't declare
        r = os.path.join(src, *p.split('.'), 'R.java')
        s = open(r, encoding='utf-8').read()
        m = re.search(r'int\[\] ColorStateListItem = \{([^}]*?)\s*\};', s)
        s = (s[:m.end(1)] + ', 0x01010647' + s[m.end(1):m.end()] + '\n        public static final int '
             + 'ColorStateListItem_android_lStar = %d;' % (m.group(1).count(',') + 1) + s[m.end():])
        open(r, 'w', encoding='utf-8').write(s)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n'
                + (f'android_merged_assets={assets}\n' if os.path.isdir(assets) else ''))


if __name__ == '__main__':
    main()
