#!/usr/bin/env python3
"""Developer tool, safe beside others and without mvn: links the resources, compiles every source
that compiles (leaving out files with errors, as tools/fixpoint.py does, and saying which), then runs
the given JUnit test classes (default: every *Test under src/test/java) under Robolectric.
usage: tools/runtests.py [--keep] [TestClassOrPathFragment ...]
Needs one `mvn compile` first (target/aar unpacked, target/cp.txt)."""
import os, re, shutil, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
args = [a for a in sys.argv[1:] if a != "--keep"]
out = tempfile.mkdtemp(prefix="rt-")
cp = "target/classes:" + open("target/cp.txt").read().strip()
pkgs = ["com.telraren.quanwaixingqiu.tim", "com.tencent.qcloud.tuicore", "com.tencent.qcloud.tuikit.tuichat",
        "com.tencent.qcloud.tuikit.tuicontact", "com.tencent.qcloud.tuikit.tuigroup", "com.tencent.liteav.trtccalling"]
res = []
for d in sorted(os.listdir("target/aar")):
    d = os.path.join("target/aar", d)
    if not os.path.isdir(d):
        continue
    if os.path.isdir(d + "/res"):
        res += ["-S", d + "/res"]
    m = re.search(r'package="([^"]+)"', open(d + "/AndroidManifest.xml").read())
    if m:
        pkgs.append(m.group(1))
os.makedirs(out + "/r")
assets = ["-A", "src/main/assets"] if os.path.isdir("src/main/assets") else []
r = subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
                   + res + assets + ["-I", "/usr/share/android-framework-res/framework-res.apk", "-J", out + "/r",
                   "--extra-packages", ":".join(pkgs), "-F", out + "/resources.ap_"], capture_output=True, text=True)
if r.returncode:
    sys.exit("AAPT FAILED\n" + r.stdout + r.stderr)
gen = out + "/r/com/telraren/quanwaixingqiu/Manifest.java"
os.path.exists(gen) and os.remove(gen)


def sources(*roots):
    return [os.path.join(d, f) for root in roots for d, _, fs in os.walk(root) for f in fs if f.endswith(".java")]


def compile_fix(files, dest, classpath):
    left = set()
    while True:
        with open(out + "/files", "w") as f:
            f.write("\n".join(sorted(set(files) - left)))
        shutil.rmtree(dest, ignore_errors=True)
        r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-source", "8", "-target", "8", "-proc:none",
                            "-Xmaxerrs", "100000", "-d", dest, "-cp", classpath, "@" + out + "/files"], capture_output=True, text=True)
        bad = set(os.path.normpath(m.group(1)) for m in re.finditer(r"^(\S+\.java):\d+: error", r.stdout + r.stderr, re.M))
        bad = set(os.path.relpath(b) if b.startswith("/") else b for b in bad)
        if not bad:
            return left
        if bad <= left:
            sys.exit(r.stdout + r.stderr)
        left |= bad


left = compile_fix(sources("src/main/java", "stubs/java", out + "/r"), out + "/main", cp)
tleft = compile_fix(sources("src/test/java", "stubs/server/java"), out + "/test", out + "/main:" + cp)
for p in sorted(left | tleft):
    print("left out (does not compile):", p)
res_dir = out + "/testres/com/android/tools"
os.makedirs(res_dir)
for d, _, fs in os.walk("src/test/resources"):
    for f in fs:
        dst = os.path.join(out + "/testres", os.path.relpath(os.path.join(d, f), "src/test/resources"))
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        txt = open(os.path.join(d, f)).read().replace("${project.basedir}", os.getcwd()).replace("${project.build.directory}/resources.ap_", out + "/resources.ap_")
        open(dst, "w").write(txt)
for f in os.listdir("stubs/server"):
    if f.endswith(".json"):
        shutil.copy(os.path.join("stubs/server", f), out + "/testres/")
tests = []
for p in sources("src/test/java"):
    cls = os.path.relpath(p, "src/test/java")[:-5].replace("/", ".")
    if not cls.endswith("Test") or p in tleft:
        continue
    if not args or any(a in p or a == cls or cls.endswith("." + a) for a in args):
        tests.append(cls)
if not tests:
    sys.exit("no test class matched")
run_cp = ":".join([out + "/test", out + "/testres", out + "/main", cp])
r = subprocess.run(["java", "-Drobolectric.usePreinstrumentedJars=false", "-Dqw.service.path=http://127.0.0.1:9", "-cp", run_cp, "org.junit.runner.JUnitCore"] + tests)
if "--keep" not in sys.argv:
    shutil.rmtree(out, ignore_errors=True)
sys.exit(r.returncode)
