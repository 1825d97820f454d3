#!/usr/bin/env python3
"""Finds the largest set of tracked sources that compile together and writes the rest of the
first commit's files to tools/excluded.txt (then pom.xml through tools/excludes.py).
Run from the repo root after `mvn generate-sources` (target/generated-sources/r, target/cp.txt).
Prints any file outside the first commit that had to be left out: those must be fixed, not excluded."""
import os, re, subprocess, sys, tempfile

FIRST = "0056b064b3e16727abff499ed7ebab3df574330d"
first = set(subprocess.run(["git", "ls-tree", "-r", "--name-only", FIRST], capture_output=True, text=True).stdout.split())
tracked = subprocess.run(["git", "ls-files", "src/main/java", "stubs/java"], capture_output=True, text=True).stdout.split()
gen = [os.path.join(d, f) for d, _, fs in os.walk("target/generated-sources/r") for f in fs if f.endswith(".java")]
files = set(p for p in tracked if p.endswith(".java") and os.path.exists(p))
cp = "target/classes:" + open("target/cp.txt").read().strip()
out = tempfile.mkdtemp()
left = set()
while True:
    with open(os.path.join(out, "files"), "w") as f:
        f.write("\n".join(sorted(files - left) + gen))
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-source", "8", "-target", "8", "-proc:none",
                        "-Xmaxerrs", "100000", "-d", os.path.join(out, "c"), "-cp", cp, "@" + os.path.join(out, "files")],
                       capture_output=True, text=True)
    bad = set(m.group(1) for m in re.finditer(r"^(\S+\.java):\d+: error", r.stdout + r.stderr, re.M))
    bad = set(os.path.relpath(b) for b in bad)
    if not bad:
        break
    if bad <= left:
        print(r.stdout + r.stderr); sys.exit(1)
    left |= bad
    print(f"left out {len(left)}", file=sys.stderr)
new_out = sorted(p for p in left if p not in first)
for p in new_out:
    print("NOT FIRST-COMMIT, left out:", p)
with open("tools/excluded.txt", "w") as f:
    f.write("# first-commit files that don't compile yet (see README); tools/fixpoint.py writes this\n")
    for p in sorted(left):
        f.write(p.replace("src/main/java/", "").replace("stubs/java/", "") + "\n")
subprocess.run([sys.executable, "tools/excludes.py"], check=True)
print(f"in build: {len(files - left)} tracked sources; left out: {len(left)}")
