#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes) and links the app's resources with theirs through Debian's aapt, writing R
# for the app's package and for every package named in $1 (':'-joined). See BUILD.md.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
RES=""
PKGS="$1"
for f in $T/aar/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    v="$d/res/values/values.xml"
    if [ -f "$v" ]; then
      # aapt v1 reads neither <id name=".."/> nor a format redeclared on an android: attr
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$v"
      sed -i -E 's#<attr format="[^"]*" name="android:([A-Za-z]+)"/>#<attr name="android:\1"/>#g' "$v"
    fi
  fi
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$PKGS" -F $T/resources.ap_
# the first commit holds its own Manifest.java
rm -f $T/generated-sources/r/com/telraren/quanwaixingqiu/Manifest.java
