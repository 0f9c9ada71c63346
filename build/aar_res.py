"""Copies the res/ of the unpacked AARs into target/aar-res/<name>/, rewritten into the form that
Debian's aapt (v1) reads: <id> tags become <item type="id">, aapt2 macros are inlined, fraction dimens are typed as such, attributes
named twice in one declare-styleable are named once, framework attributes are not redefined, and
those the API 29 framework lacks are dropped (in declare-styleables they get app stand-ins), with the folders for API levels above 29, and ids
named with @id/ are declared.  Prints the rewritten folders, one a line, for aapt's -S arguments.
Usage: python3 aar_res.py <unpacked aar folders...> <output folder>"""
import os, re, shutil, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# the framework attributes of the framework-res.apk (API 29) that aapt links against
KNOWN = set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', subprocess.run(
    ['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout))

STAND_INS = set()  # newer framework attributes that declare-styleables name

def newer(m):
    return '' if m.group(1) not in KNOWN else m.group(0)

def stand_in(m):
    """A newer framework attribute in a declare-styleable becomes the app attribute android_X,
    so that R keeps the field Styleable_android_X that library code reads; it is never set."""
    if m.group(1) in KNOWN:
        return m.group(0)
    STAND_INS.add(m.group(1))
    return '<attr name="android_%s"/>' % m.group(1)

def fix_values(text, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)

    def dedupe(block):
        seen = set()
        def one(m):
            if m.group(1) in seen:
                return ''
            seen.add(m.group(1))
            return m.group(0)
        return re.sub(r'<attr\s+name="([^"]+)"[^>]*/>', one, block.group(0))
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
    text = re.sub(r'(<attr\s[^>]*?)\s*format="[^"]*"([^>]*name="android:)', r'\1\2', text)
    text = re.sub(r'(<attr\s[^>]*name="android:[^"]*")\s*format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', stand_in, text)
    return re.sub(r'\s*<item\s+name="android:(\w+)"\s*>[^<]*</item>', newer, text)

def fix_xml(text, macros):
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', newer, text)

def main():
    *aars, out = sys.argv[1:]
    macros = {}
    for aar in aars:
        for root, _, files in os.walk(os.path.join(aar, 'res')):
            for f in files:
                if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                    t = open(os.path.join(root, f), encoding='utf-8').read()
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
                        macros[m.group(1)] = m.group(2).strip()
    for aar in aars:
        src = os.path.join(aar, 'res')
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dst = os.path.join(out, os.path.basename(aar.rstrip('/')))
        shutil.rmtree(dst, ignore_errors=True)
        for root, _, files in os.walk(src):
            rel = os.path.relpath(root, src)
            if any(int(v) > 29 for v in re.findall(r'-v(\d+)', rel)):
                continue
            os.makedirs(os.path.join(dst, rel), exist_ok=True)
            for f in files:
                s, d = os.path.join(root, f), os.path.join(dst, rel, f)
                if not f.endswith('.xml'):
                    shutil.copyfile(s, d)
                    continue
                t = open(s, encoding='utf-8').read()
                t = fix_xml(fix_values(t, macros) if rel.startswith('values') else t, macros)
                open(d, 'w', encoding='utf-8').write(t)
        ids = set()
        for root, _, files in os.walk(dst):
            for f in files:
                if f.endswith('.xml'):
                    ids.update(re.findall(r'"@id/(\w+)"', open(os.path.join(root, f), encoding='utf-8').read()))
        if ids:  # aapt v1 wants an id declared before a layout names it with @id/
            os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
            with open(os.path.join(dst, 'values', 'aar_res_ids.xml'), 'w') as out_ids:
                out_ids.write('<resources>\n%s</resources>\n' % ''.join(
                    '    <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
        print(dst)
    if STAND_INS:
        dst = os.path.join(out, 'framework-stand-ins', 'values')
        os.makedirs(dst, exist_ok=True)
        with open(os.path.join(dst, 'attrs.xml'), 'w') as f:
            f.write('<resources>\n%s</resources>\n' % ''.join(
                '    <attr name="android_%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n'
                % a for a in sorted(STAND_INS)))
        print(os.path.dirname(dst))

main()
