#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource of src/main/res that the first commit's
R$*.java files give an id (or that is named after its id, e.g. string_7f10045e) keeps that id."""
import glob, os, re, sys
base = sys.argv[1]
java, res = base + '/src/main/java', base + '/src/main/res'
fixed = {}
for pkg in ('cn/valnetia/smart/cert/manager', 'cn/valnetia/custom/xpopup'):
    for f in glob.glob('%s/%s/R$*.java' % (java, pkg)):
        rtype = f.split('R$')[1][:-5]
        for name, value in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+);', open(f).read()):
            fixed.setdefault((rtype, name), value)
found = set()
for d in os.listdir(res):
    rtype = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        if rtype != 'values':
            found.add((rtype, f.split('.')[0]))
        elif f != 'public.xml':
            text = open(os.path.join(res, d, f), encoding='utf-8').read()
            for tag, typ, name in re.findall(r'<(item|string|color|style|bool|plurals|dimen|integer)\s+(?:type="(\w+)"\s+)?name="([\w.]+)"', text):
                found.add((typ or tag, name.replace('.', '_')))
lines = []
for rtype, name in sorted(found):
    m = re.fullmatch(r'%s_(7f[0-9a-f]{6})' % rtype, name)
    value = fixed.get((rtype, name)) or (m and '0x' + m.group(1))
    if value:
        real = name if rtype != 'style' else name.replace('_', '.')
        lines.append('    <public type="%s" name="%s" id="%s"/>\n' % (rtype, real, value))
with open(res + '/values/public.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n' % ''.join(lines))
