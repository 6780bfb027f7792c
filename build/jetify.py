#!/usr/bin/env python3
"""Rewrites, in place, the class files of a jar built against the old Android support library so
that they name the androidx classes instead (what Android's build calls jetifying). Only the
constant pool's UTF-8 entries change (class names, descriptors, signatures); everything else in a
class file refers to them by index, so the rest is copied as it is.
Usage: jetify.py JAR  (a jar with no support-library names is left untouched)"""
import struct, sys, zipfile, shutil, os

MAP = [  # old prefix -> new prefix, longest first where one prefix holds another
    ('android/support/v4/view/animation/', 'androidx/interpolator/view/animation/'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/annotation/', 'androidx/annotation/'),
]


def remap(text):
    for old, new in MAP:
        text = text.replace(old, new)
    return text


def jetify_class(data):
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            raw = data[pos + 3:pos + 3 + n]
            if b'android/support/' in raw:
                raw = remap(raw.decode('utf-8', 'surrogatepass')).encode('utf-8', 'surrogatepass')
            out += bytes([1]) + struct.pack('>H', len(raw)) + raw
            pos += 3 + n
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out += data[pos:]
    return bytes(out)


def main(jar):
    with zipfile.ZipFile(jar) as z:
        if not any(b'android/support/' in z.read(n) for n in z.namelist() if n.endswith('.class')):
            return
        tmp = jar + '.tmp'
        with zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as w:
            for info in z.infolist():
                data = z.read(info)
                if info.filename.endswith('.class'):
                    data = jetify_class(data)
                w.writestr(info, data)
    shutil.move(tmp, jar)


if __name__ == '__main__':
    for a in sys.argv[1:]:
        main(a)
