#!/usr/bin/env python3
"""Run by Maven at generate-sources: unpacks the AARs that maven-dependency-plugin copied to
target/aar, puts their classes into target/classes, makes their resources readable for Debian's
aapt (Android 10's), and runs aapt: it makes R for the app and each library and
target/resources.ap_, which Robolectric reads."""
import glob, os, re, shutil, subprocess, sys, zipfile

TARGET = 'target'
AAR = os.path.join(TARGET, 'aar')
CLASSES = os.path.join(TARGET, 'classes')
R_OUT = os.path.join(TARGET, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack(aar):
    out = aar[:-4]
    stamp = os.path.join(out, '.unpacked')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return out
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for name in z.namelist():
                if name.endswith('/') or name.startswith('META-INF/') or name.endswith('module-info.class'):
                    continue
                z.extract(name, CLASSES)
    if os.path.isdir(os.path.join(out, 'res')):
        normalise(os.path.join(out, 'res'))
    open(stamp, 'w').close()
    return out


def version_qualifier(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def normalise(res):
    for folder in os.listdir(res):
        if version_qualifier(folder) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    macros = {}
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
        new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', new)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                     r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = re.sub(r'<attr name="android:lStar"\s*/>', '', new)
        new = new.replace('android:lStar=', 'app:lStar=')
        if 'app:lStar=' in new and 'xmlns:app=' not in new:
            new = re.sub(r'(<selector|<color)(\s)', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"\2', new, count=1)
        if not os.path.basename(os.path.dirname(path)).startswith('values'):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


ATTR = re.compile(r'<attr (?:format="([^"]*)" name="([^"]+)"|name="([^"]+)" format="([^"]*)")')


def merge_attr_formats(res_dirs):
    """An attr that two libraries declare with other formats gets the union of both."""
    formats, files = {}, []
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
            text = open(path, encoding='utf-8').read()
            files.append((path, text))
            for m in ATTR.finditer(text):
                name, fmt = (m.group(2), m.group(1)) if m.group(2) else (m.group(3), m.group(4))
                formats.setdefault(name, set()).update(fmt.split('|'))
    for path, text in files:
        def union(m):
            name = m.group(2) or m.group(3)
            return '<attr name="%s" format="%s"' % (name, '|'.join(sorted(formats[name])))
        new = ATTR.sub(union, text)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def package_of(folder):
    manifest = os.path.join(folder, 'AndroidManifest.xml')
    if not os.path.exists(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


def main():
    os.makedirs(CLASSES, exist_ok=True)
    libs = [unpack(aar) for aar in sorted(glob.glob(os.path.join(AAR, '*.aar')))]
    res_dirs, packages = [], []
    for lib in libs:
        res = os.path.join(lib, 'res')
        package = package_of(lib)
        if os.path.isdir(res) and os.listdir(res) and package:
            res_dirs.append(res)
            if package not in packages:
                packages.append(package)
    merge_attr_formats(res_dirs)
    fresh = R_OUT + '.new'
    shutil.rmtree(fresh, ignore_errors=True)
    os.makedirs(fresh)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', fresh,
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-I', FRAMEWORK, '-F', os.path.join(TARGET, 'resources.ap_'),
            '--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)
    shutil.rmtree(R_OUT, ignore_errors=True)
    os.rename(fresh, R_OUT)
    # androidx.core reads ColorStateListItem_android_lStar, an attr that Android 10's aapt lacks.
    for r in glob.glob(os.path.join(R_OUT, '**', 'R.java'), recursive=True):
        text = open(r, encoding='utf-8').read()
        m = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\w+);', text)
        if m and 'ColorStateListItem_android_lStar' not in text:
            text = text.replace(m.group(0), m.group(0) +
                                '\n        public static final int ColorStateListItem_android_lStar=%s;' % m.group(1))
            open(r, 'w', encoding='utf-8').write(text)


if __name__ == '__main__':
    sys.exit(main())
