#!/usr/bin/env python3
"""Rewrites the compiler's <excludes> in pom.xml from tools/excluded.txt (one source path a line,
relative to src/main/java): the first-commit files that don't compile yet."""
import re
paths = [l.strip() for l in open("tools/excluded.txt") if l.strip() and not l.startswith("#")]
pom = open("pom.xml").read()
body = "".join(f"            <exclude>{p}</exclude>\n" for p in paths)
pom = re.sub(r"(<!-- first-commit files that don't compile yet: see README -->\n)(.*?)(          </excludes>)",
             lambda m: m.group(1) + body + m.group(3), pom, flags=re.S)
open("pom.xml", "w").write(pom)
