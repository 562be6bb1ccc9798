#!/usr/bin/env python3
"""Jetifier for AAR classes that still name the old support library (arouter-api 1.5.2, SmartRefreshLayout 2.1.0): rewrites
the class names in each class file's constant pool to their AndroidX names, as the Android Gradle
plugin's Jetifier does in a normal build. Usage: jetify.py <class folder>..."""
import os, re, struct, sys

MAP = {b"android/support/v4/app/Fragment": b"androidx/fragment/app/Fragment",
       b"android/support/v4/app/FragmentActivity": b"androidx/fragment/app/FragmentActivity",
       b"android/support/v4/app/FragmentManager": b"androidx/fragment/app/FragmentManager",
       b"android/support/v4/app/ActivityCompat": b"androidx/core/app/ActivityCompat",
       b"android/support/v4/app/ActivityOptionsCompat": b"androidx/core/app/ActivityOptionsCompat",
       # SmartRefreshLayout 2.1.0 (io.github.scwang90 refresh-*)
       b"android/support/v4/content/ContextCompat": b"androidx/core/content/ContextCompat",
       b"android/support/v4/view/NestedScrollingChild": b"androidx/core/view/NestedScrollingChild",
       b"android/support/v4/view/NestedScrollingChildHelper": b"androidx/core/view/NestedScrollingChildHelper",
       b"android/support/v4/view/NestedScrollingParent": b"androidx/core/view/NestedScrollingParent",
       b"android/support/v4/view/NestedScrollingParentHelper": b"androidx/core/view/NestedScrollingParentHelper",
       b"android/support/v4/view/ScrollingView": b"androidx/core/view/ScrollingView",
       b"android/support/v4/view/ViewCompat": b"androidx/core/view/ViewCompat",
       b"android/support/v4/view/ViewPager": b"androidx/viewpager/widget/ViewPager",
       b"android/support/v4/widget/NestedScrollView": b"androidx/core/widget/NestedScrollView",
       b"android/support/v7/widget/RecyclerView": b"androidx/recyclerview/widget/RecyclerView",
       b"android/support/design/widget/AppBarLayout": b"com/google/android/material/appbar/AppBarLayout",
       b"android/support/design/widget/CoordinatorLayout": b"androidx/coordinatorlayout/widget/CoordinatorLayout"}
# a mapped name ends where no further name character follows ("$Inner" keeps its outer class's new name)
NAME = re.compile(rb"android/support/(?:annotation/[A-Za-z]+|" +
                  b"|".join(re.escape(k[len(b"android/support/"):]) for k in sorted(MAP, key=len, reverse=True)) +
                  rb")(?![A-Za-z0-9_/])")
SIZE = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def jetify(data):
    out, pos = [data[:10]], 10
    count, i = struct.unpack(">H", data[8:10])[0], 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = NAME.sub(lambda m: MAP.get(m.group(0), m.group(0).replace(b"android/support/", b"androidx/")), data[pos + 3:pos + 3 + n])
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
                if b"android/support/" in data:
                    with open(p, "wb") as fh:
                        fh.write(jetify(data))
