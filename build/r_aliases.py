"""aapt 1 knows no android:lStar (API 31); the build reads it as lStar. The AndroidX classes look the
index up under its real name, ColorStateListItem_android_lStar: give each R that name as well."""
import os, re, sys

for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f != "R.java":
            continue
        path = os.path.join(root, f)
        text = open(path, encoding="utf-8").read()
        new = re.sub(r"(\n(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);)",
                     r"\1\n\2public static \3int ColorStateListItem_android_lStar = \4;", text)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
