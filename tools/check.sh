#!/usr/bin/env bash
# Developer check, faster than mvn and safe to run side by side: links the resources with aapt and
# compiles every source (src/main/java, stubs/java, src/test/java) into a private folder, then prints
# the javac errors, only those under the paths given as arguments if any are given.
# Needs one `mvn compile` first (target/aar unpacked, target/cp.txt from dependency:build-classpath).
set -u
cd "$(dirname "$0")/.."
out=$(mktemp -d)
PKGS="com.telraren.quanwaixingqiu.tim:com.tencent.qcloud.tuicore:com.tencent.qcloud.tuikit.tuichat:com.tencent.qcloud.tuikit.tuicontact:com.tencent.qcloud.tuikit.tuigroup:com.tencent.liteav.trtccalling"
RES=""
for d in target/aar/*/; do
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
mkdir -p "$out/r" "$out/classes"
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" --extra-packages "$PKGS" > "$out/aapt.log" 2>&1; then
  echo "AAPT FAILED"; grep -v '^$' "$out/aapt.log" | head -50; rm -rf "$out"; exit 1
fi
rm -f "$out/r/com/telraren/quanwaixingqiu/Manifest.java"
find src/main/java stubs/java stubs/server/java src/test/java "$out/r" -name '*.java' 2>/dev/null > "$out/files"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -proc:none -d "$out/classes" \
  -cp "target/classes:$(cat target/cp.txt)" @"$out/files" > "$out/javac.log" 2>&1
rc=$?
if [ $# -gt 0 ]; then
  pat=$(printf '%s\n' "$@" | sed 's/[.[\*^$]/\\&/g' | paste -sd'|')
  awk -v pat="$pat" '/^[^ ].*\.java:[0-9]+: error/ {show = ($0 ~ pat)} show' "$out/javac.log"
else
  cat "$out/javac.log"
fi
echo "javac rc=$rc; errors in all: $(grep -c ': error' "$out/javac.log")"
rm -rf "$out"
