#!/usr/bin/env python3
"""Rewrites an unpacked library's res/ in place into the forms that Debian's aapt (v1) reads.

Newer libraries are built with aapt2, which accepts forms that aapt v1 refuses:
<id name=".."/> tags (v1: <item type="id" .../>), <macro> resources and their @macro/ uses (v1: the
macro's value in place), @id/ references to ids that no file declares with @+id/, and an attr named
twice in one declare-styleable, a framework attr given a format again, or a dimen given as a fraction. The framework it links
against is Android 10's (API 29): folders for newer API levels are dropped.
"""
import os, re, shutil, sys

root = sys.argv[1]
for d in os.listdir(root):
    v = re.search(r'-v(\d+)(-|$)', d)
    if v and int(v.group(1)) > 29:
        shutil.rmtree(os.path.join(root, d))
files = []
for d, _, names in os.walk(root):
    files += [os.path.join(d, n) for n in names if n.endswith('.xml')]
text = {f: open(f, encoding='utf-8').read() for f in files}

macros = {}
for f, s in text.items():
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
        macros[m.group(1)] = m.group(2).strip()


def expand(value, depth=0):
    while depth < 10 and value.startswith('@macro/'):
        value = macros.get(value[len('@macro/'):], value)
        depth += 1
    return value


def dedupe_styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="([^"]+)"', line)
        if a and a.group(1) in seen and line.strip().endswith('/>'):
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)


for f, s in text.items():
    new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', s)
    new = re.sub(r'[ \t]*<macro name="[^"]+">[^<]*</macro>\n?', '', new)
    new = re.sub(r'@macro/[A-Za-z0-9_.]+', lambda m: expand(m.group(0)), new)
    if '/values' not in f:
        new = re.sub(r'"@id/', '"@+id/', new)
    new = re.sub(r'[ \t]*<attr name="android:lStar"\s*/>\n?', '', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe_styleable, new, flags=re.S)
    if new != s:
        open(f, 'w', encoding='utf-8').write(new)
