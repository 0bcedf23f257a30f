"""Lists the R packages that aapt writes: each unpacked AAR that has resources, and the app's own
R packages that the code imports. Packages whose R the first commit holds are left out."""
import os, re, sys

aar_dir, out = sys.argv[1], sys.argv[2]
OWN = ["com.alleno.txutils", "com.alleno.ccvideolibrary", "com.alleno.calibrary", "com.netease.nim.uikit",
       "com.netease.nim.avchatkit", "com.tencent.liteav.tuiroom", "cn.rongcloud.contactcard", "com.xuexiang.xui", "io.dcloud.base"]
HELD = {"androidx.recyclerview", "androidx.compose.ui.graphics", "androidx.compose.ui.viewbinding",
        "com.cyvofen.xksocket", "com.alleno.nimlib", "com.alleno.prototype"}
pkgs = []
for name in sorted(os.listdir(aar_dir)):
    res = os.path.join(aar_dir, name, "res")
    manifest = os.path.join(aar_dir, name, "AndroidManifest.xml")
    if not (os.path.isdir(res) and os.listdir(res) and os.path.exists(manifest)):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    if m and m.group(1) not in HELD and m.group(1) not in pkgs:
        pkgs.append(m.group(1))
pkgs += [p for p in OWN if p not in pkgs]
open(out, "w").write(":".join(pkgs))
