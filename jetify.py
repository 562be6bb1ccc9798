#!/usr/bin/env python3
"""Jetifier for AAR classes that still name the old support library (arouter-api 1.5.2): rewrites
the class names in each class file's constant pool to their AndroidX names, as the Android Gradle
plugin's Jetifier does in a normal build. Usage: jetify.py <class folder>..."""
import os, re, struct, sys

MAP = {b"android/support/v4/app/Fragment": b"androidx/fragment/app/Fragment",
       b"android/support/v4/app/ActivityCompat": b"androidx/core/app/ActivityCompat",
       b"android/support/v4/app/ActivityOptionsCompat": b"androidx/core/app/ActivityOptionsCompat"}
NAME = re.compile(rb"android/support/v4/app/(?:Fragment|ActivityCompat|ActivityOptionsCompat)(?=;|$)")
SIZE = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def jetify(data):
    out, pos = [data[:10]], 10
    count, i = struct.unpack(">H", data[8:10])[0], 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = NAME.sub(lambda m: MAP[m.group(0)], data[pos + 3:pos + 3 + n])
            out.append(bytes([1]) + struct.pack(">H", len(s)) + s)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZE[tag]])
            pos += 1 + SIZE[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)

for root in sys.argv[1:]:
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith(".class"):
                p = os.path.join(d, f)
                with open(p, "rb") as fh:
                    data = fh.read()
                if b"android/support/v4/app/" in data:
                    with open(p, "wb") as fh:
                        fh.write(jetify(data))
