#!/usr/bin/env python3
"""Writes R.java for other packages from the app's linked symbol table (aapt's R.txt).

usage: r-classes.py APP_R_TXT OUT_DIR PACKAGE[=LIBRARY_R_TXT] ...
A package given with a library's own R.txt gets only that library's symbols (as the Android build
does); a package given alone gets the whole table. Values come from the app's table, so each id
equals the one in the resource package the app runs with.

The old support library's packages (android.support.*) are the exception: their res/ is not linked
(tools/android-resources.sh), so their R.layout fields get the ids of the copies of their own layouts
linked as support_<name>, and each symbol the table lacks gets a field all the same (0, or { } for
an int[]), as their code reads them (AppCompatDrawableManager's drawables...). A package given twice
(android.support.graphics.drawable) gets both libraries' symbols.
"""
import collections, os, re, sys

app_txt, out = sys.argv[1], sys.argv[2]
table = collections.OrderedDict()  # (type, name) -> (javatype, value)
for line in open(app_txt):
    m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)$', line.strip())
    if m:
        table[(m.group(2), m.group(3))] = (m.group(1), m.group(4))


# android:lStar (API 31) is unknown to the API 29 framework aapt links against, so it is dropped from
# the styleables (tools/aapt1-res.py); the libraries' code still reads its index. Put it back, with the
# framework's id (which the runtime knows), in id order as aapt orders a styleable.
LSTAR = 0x01010647
for arg in sys.argv[3:]:
    lib_txt = arg.partition('=')[2]
    for line in open(lib_txt) if lib_txt else []:
        m = re.match(r'int styleable (\w+)_android_lStar ', line.strip())
        name = m and m.group(1)
        if m and ('styleable', name) in table and ('styleable', name + '_android_lStar') not in table:
            jt, v = table[('styleable', name)]
            ids = [int(i, 16) for i in v.strip('{} ').split(',') if i.strip()]
            at = len([i for i in ids if i < LSTAR])
            for (t, n), (ft, fv) in list(table.items()):
                if t == 'styleable' and ft == 'int' and n.startswith(name + '_') and int(fv) >= at:
                    table[(t, n)] = (ft, str(int(fv) + 1))
            ids.insert(at, LSTAR)
            table[('styleable', name)] = (jt, '{ %s }' % ', '.join('0x%08x' % i for i in ids))
            table[('styleable', name + '_android_lStar')] = ('int', str(at))


def wanted(lib_txt, symbols, support):
    for line in open(lib_txt):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) ', line.strip())
        key = m and (m.group(2), m.group(3))
        if key and support and key[0] == 'layout' and ('layout', 'support_' + key[1]) in table:
            symbols[key] = table[('layout', 'support_' + key[1])]
        elif key and key in table:
            symbols[key] = table[key]
        elif key and support:
            symbols[key] = (m.group(1), '{ }' if m.group(1) == 'int[]' else '0')


packages = collections.OrderedDict()
for arg in sys.argv[3:]:
    package, _, lib_txt = arg.partition('=')
    symbols = packages.setdefault(package, collections.OrderedDict())
    if lib_txt:
        wanted(lib_txt, symbols, package.startswith('android.support.'))
    else:
        symbols.update(table)
for package, symbols in packages.items():
    by_type = collections.OrderedDict()
    for t, n in symbols:
        by_type.setdefault(t, []).append(n)
    lines = ['/* Written by tools/r-classes.py from the linked resource table. */',
             'package %s;' % package, '', 'public final class R {']
    for t, names in by_type.items():
        lines.append('    public static final class %s {' % t)
        for n in names:
            jt, v = symbols[(t, n)]
            if jt == 'int[]':
                lines.append('        public static final int[] %s = %s;' % (n, v))
            else:
                lines.append('        public static final int %s = %s;' % (n, v))
        lines.append('    }')
    lines.append('}')
    d = os.path.join(out, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')
