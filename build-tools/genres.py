#!/usr/bin/env python3
"""Writes the plain resources that the code names and src/main/res doesn't hold yet (run by hand, output committed).

Sources of names: the given R classes (es/R.java and the library R classes) and every R.<type>.<name> in the code.
Values go to src/main/res/values/gen_*.xml (rewritten each run, leaving out names another values file defines);
file resources (anim, animator, drawable, mipmap, raw audio, xml) are created only where missing. Text comes from the
resource's name; colours from the hex digits or colour word in the name; art is one solid 16x16 PNG per name.
"""
import os, re, struct, sys, zlib, hashlib
from xml.sax.saxutils import escape

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src/main/res')
SRC = [os.path.join(ROOT, d) for d in ('src/main/java', 'src/unbuilt/java', 'stubs')]
R_FILES = ['com/renmeza/earphonesetup/R.java', 'com/evterio/mvvmlibs/R.java', 'org/beldetec/android/core/R.java',
           'org/beldetec/android/sdk/R.java', 'com/obdalia/mydrawer/R.java', 'com/renmeza/qcylibrary/R.java']
FILE_TYPES = {'anim', 'animator', 'drawable', 'mipmap', 'raw', 'xml', 'layout', 'menu', 'font', 'color'}


def lib_symbols():
    """(type, name) pairs the served AARs declare (their R.txt, listed by AndroidPrep in target/android/libs.txt)"""
    got = set()
    libs = os.path.join(ROOT, 'target/android/libs.txt')
    if not os.path.exists(libs):
        sys.exit('genres: run the build once first (it lists the AARs in target/android/libs.txt)')
    for line in open(libs):
        rtxt = line.rstrip('\n').split('\t')[3]
        if rtxt != '-':
            for row in open(rtxt):
                parts = row.split()
                if len(parts) >= 3:
                    got.add((parts[1], parts[2]))
    return got


ARRAYS = set()


def shipped():
    names = {}
    for f in R_FILES:
        cls = None
        for line in open(os.path.join(ROOT, 'src/main/java', f), encoding='utf-8'):
            m = re.match(r'\s*public static final class (\w+)', line)
            if m:
                cls = m.group(1)
                continue
            m = re.match(r'\s*public static (?:final )?int(\[\])? (\w+)', line)
            if m and cls:
                names.setdefault(cls, set()).add(m.group(2))
                if m.group(1):
                    ARRAYS.add(m.group(2))
    return names


def referenced():
    names, fmt_args, texts = {}, {}, []
    for d in SRC:
        for dp, _, fs in os.walk(d):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    t = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
                    texts.append(t)
                    for ty, n in re.findall(r'\bR\.(\w+)\.(\w+)', t):
                        names.setdefault(ty, set()).add(n)
                    for n, rest in re.findall(r'getString\(\s*R\.string\.(\w+)\s*,([^;\n]*)', t):
                        depth, args = 0, 1
                        for ch in rest:
                            if ch in '([{': depth += 1
                            elif ch in ')]}':
                                if depth == 0: break
                                depth -= 1
                            elif ch == ',' and depth == 0: args += 1
                        fmt_args[n] = max(fmt_args.get(n, 0), args)
                    for n in re.findall(r'String\.format\([^;\n]*?R\.string\.(\w+)\)\s*,', t):
                        fmt_args[n] = max(fmt_args.get(n, 0), 1)
    return names, fmt_args


def defined_elsewhere():
    have = {}
    for dp, _, fs in os.walk(RES):
        folder = os.path.basename(dp)
        base = folder.split('-')[0]
        for f in fs:
            p = os.path.join(dp, f)
            if base == 'values':
                if f.startswith('gen_'):
                    continue
                t = open(p, encoding='utf-8').read()
                for tag, n in re.findall(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', t):
                    ty = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable',
                          'item': None}.get(tag, tag)
                    if tag == 'item':
                        m = re.search(r'<item\s[^>]*?type="(\w+)"[^>]*?name="%s"|<item\s[^>]*?name="%s"[^>]*?type="(\w+)"'
                                      % (re.escape(n), re.escape(n)), t)
                        ty = m and (m.group(1) or m.group(2))
                    if ty:
                        have.setdefault(ty, set()).add(n.replace('.', '_'))
                for n in re.findall(r'@\+id/(\w+)', t):
                    have.setdefault('id', set()).add(n)
            else:
                have.setdefault(base, set()).add(f.split('.')[0])
                if f.endswith('.xml'):
                    for n in re.findall(r'@\+id/(\w+)', open(p, encoding='utf-8', errors='replace').read()):
                        have.setdefault('id', set()).add(n)
    return have


def words(name):
    s = re.sub(r'([a-z])([A-Z])', r'\1 \2', name).replace('_', ' ').strip()
    s = re.sub(r'\s+', ' ', s)
    return (s[:1].upper() + s[1:]) if s else name


COLOR_WORDS = [('transparent', '#00000000'), ('white', '#FFFFFFFF'), ('black', '#FF000000'), ('red', '#FFE53935'),
               ('green', '#FF43A047'), ('blue', '#FF1E88E5'), ('yellow', '#FFFDD835'), ('orange', '#FFFB8C00'),
               ('purple', '#FF8E24AA'), ('pink', '#FFD81B60'), ('gray', '#FF9E9E9E'), ('grey', '#FF9E9E9E'),
               ('main', '#FF1E88E5'), ('primary', '#FF1E88E5'), ('accent', '#FFFB8C00'), ('text', '#FF212121'),
               ('bg', '#FFF5F5F5'), ('background', '#FFF5F5F5'), ('line', '#FFE0E0E0'), ('divider', '#FFE0E0E0')]


def color_of(name):
    m = re.search(r'(?:^|_|[a-z])([0-9a-fA-F]{8}|[0-9a-fA-F]{6}|[0-9a-fA-F]{3})(?:_|$)', name)
    if m:
        h = m.group(1)
        if len(h) == 3: h = ''.join(c * 2 for c in h)
        if len(h) == 6: h = 'FF' + h
        return '#' + h.upper()
    low = name.lower()
    for w, c in COLOR_WORDS:
        if w in low:
            m = re.search(w + r'_?(\d{1,2})$', low)  # black30: black at 30 % opacity
            return '#%02X%s' % (round(int(m.group(1)) * 2.55), c[3:]) if m else c
    d = hashlib.md5(name.encode()).digest()
    return '#FF%02X%02X%02X' % (64 + d[0] % 128, 64 + d[1] % 128, 64 + d[2] % 128)


def dimen_of(name):
    m = re.search(r'(\d+(?:_\d+)?)\s*(dp|sp|px)?$', name) or re.search(r'(\d+)', name)
    unit = 'sp' if re.search(r'(^|_)(sp|text|font)', name) else 'dp'
    if m:
        num = m.group(1).replace('_', '.')
        return num + ((m.group(2) if m.lastindex and m.lastindex >= 2 and m.group(2) else unit))
    return '8' + unit


def png(path, argb):
    a, r, g, b = (int(argb[i:i + 2], 16) for i in (1, 3, 5, 7))
    w = h = 16
    raw = b''.join(b'\0' + bytes((r, g, b, a)) * w for _ in range(h))

    def chunk(t, data):
        return struct.pack('>I', len(data)) + t + data + struct.pack('>I', zlib.crc32(t + data) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def wav(path):
    n = 800  # 0.1 s of silence, 8 kHz mono 8-bit
    with open(path, 'wb') as f:
        f.write(b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 8000, 1, 8)
                + b'data' + struct.pack('<I', n) + b'\x80' * n)


def anim_xml(name):
    dur = (re.findall(r'\d+', name) or ['300'])[-1]
    if any(k in name for k in ('hide', 'out', 'fateout', 'smaller')):
        body = '<alpha android:fromAlpha="1.0" android:toAlpha="0.0" android:duration="%s"/>' % dur
    elif 'scale' in name or 'bigger' in name:
        body = ('<scale android:fromXScale="0.9" android:toXScale="1.0" android:fromYScale="0.9" android:toYScale="1.0"'
                ' android:pivotX="50%%" android:pivotY="50%%" android:duration="%s"/>' % dur)
    else:
        body = '<alpha android:fromAlpha="0.0" android:toAlpha="1.0" android:duration="%s"/>' % dur
    return ('<?xml version="1.0" encoding="utf-8"?>\n<set xmlns:android="http://schemas.android.com/apk/res/android">\n'
            '    %s\n</set>\n' % body)


def main():
    ship, (ref, fmt_args) = shipped(), referenced()
    want = {}
    for src in (ship, ref):
        for ty, ns in src.items():
            want.setdefault(ty, set()).update(ns)
    have = defined_elsewhere()
    missing = {ty: sorted(ns - have.get(ty, set())) for ty, ns in want.items()}
    os.makedirs(os.path.join(RES, 'values'), exist_ok=True)

    def write_values(fname, rows):
        p = os.path.join(RES, 'values', fname)
        if not rows:
            if os.path.exists(p): os.remove(p)
            return
        with open(p, 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by build-tools/genres.py -->\n<resources>\n')
            f.write(''.join('    %s\n' % r for r in rows))
            f.write('</resources>\n')

    def text(n):
        t = escape(words(n)).replace("'", "\\'").replace('"', '\\"')
        if t[:1] in '@?': t = '\\' + t
        for i in range(fmt_args.get(n, 0)):
            t += ' %%%d$s' % (i + 1)
        return t
    write_values('gen_strings.xml', ['<string name="%s">%s</string>' % (n, text(n)) for n in missing.get('string', [])])
    write_values('gen_colors.xml', ['<color name="%s">%s</color>' % (n, color_of(n)) for n in missing.get('color', [])])
    write_values('gen_dimens.xml', ['<dimen name="%s">%s</dimen>' % (n, dimen_of(n)) for n in missing.get('dimen', [])])
    write_values('gen_ids.xml', ['<item type="id" name="%s"/>' % n for n in missing.get('id', [])])
    write_values('gen_integers.xml', ['<integer name="%s">0</integer>' % n for n in missing.get('integer', [])])
    write_values('gen_bools.xml', ['<bool name="%s">false</bool>' % n for n in missing.get('bool', [])])
    write_values('gen_arrays.xml', ['<string-array name="%s"><item>%s</item></string-array>' % (n, text(n))
                                    for n in missing.get('array', [])])
    styles = []
    for n in missing.get('style', []):
        parent = ' parent="Theme.AppCompat.Light.NoActionBar"' if re.search(r'(?i)theme|activity|apptheme', n) else (
            ' parent="Theme.AppCompat.Light.Dialog"' if re.search(r'(?i)dialog', n) else '')
        styles.append('<style name="%s"%s/>' % (n, parent))
    write_values('gen_styles.xml', styles)
    # attrs and styleables: the given styleables name their attrs (S_attr); the code may name more
    libsym = lib_symbols()
    sty = sorted(want.get('styleable', set()))
    groups = {s: [] for s in sty if s in ARRAYS or not any(s.startswith(o + '_') for o in sty if o != s)}
    for s in sty:
        owner = max((g for g in groups if s.startswith(g + '_')), key=len, default=None)
        if owner:
            groups[owner].append(s[len(owner) + 1:])
    attrs, decl = set(a for a in missing.get('attr', []) if ('attr', a) not in libsym), []
    for g, at in sorted(groups.items()):
        if g in have.get('styleable', set()) or ('styleable', g) in libsym:
            continue
        items = []
        for a in at:
            if a.startswith('android_'):
                items.append('<attr name="android:%s"/>' % a[8:])
            else:
                items.append('<attr name="%s"/>' % a)
                if a not in have.get('attr', set()) and ('attr', a) not in libsym:
                    attrs.add(a)
        decl.append('<declare-styleable name="%s">%s</declare-styleable>' % (g, ''.join(items)))
    write_values('gen_attrs.xml', ['<attr name="%s" format="reference|string|color|dimension|boolean|integer|float"/>' % a
                                   for a in sorted(attrs)] + decl)
    made = 0
    for ty in ('drawable', 'mipmap'):
        d = os.path.join(RES, ty)
        os.makedirs(d, exist_ok=True)
        for n in missing.get(ty, []):
            png(os.path.join(d, n + '.png'), color_of(n) if re.search(r'[0-9a-fA-F]{6}|white|black|red|green|blue', n)
                else '#FF%s' % hashlib.md5(n.encode()).hexdigest()[:6].upper())
            made += 1
    for ty in ('anim', 'animator'):
        d = os.path.join(RES, ty)
        for n in missing.get(ty, []):
            os.makedirs(d, exist_ok=True)
            body = anim_xml(n) if ty == 'anim' else (
                '<?xml version="1.0" encoding="utf-8"?>\n<objectAnimator xmlns:android="http://schemas.android.com/apk/res/android"'
                ' android:propertyName="alpha" android:valueFrom="0" android:valueTo="1" android:duration="300"/>\n')
            open(os.path.join(d, n + '.xml'), 'w').write(body)
            made += 1
    for n in missing.get('raw', []):
        if re.search(r'audio|sport_|compactness|didi|findphone|progress', n):
            os.makedirs(os.path.join(RES, 'raw'), exist_ok=True)
            wav(os.path.join(RES, 'raw', n + '.wav'))
            made += 1
    print('genres: %s; %d files' % (', '.join('%s %d' % (t, len(v)) for t, v in sorted(missing.items()) if v), made))
    left = {t: v for t, v in missing.items() if t in ('layout', 'menu', 'xml', 'raw', 'font') and v}
    for t, v in sorted(left.items()):
        print('  not generated, %s: %s' % (t, ' '.join(n for n in v if not (t == 'raw' and re.search(
            r'audio|sport_|compactness|didi|findphone|progress', n)))))


if __name__ == '__main__':
    main()
