#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin copied the
# AAR dependencies to target/aar-files/{main,test}.
#  1. unzips each AAR to target/aars/NAME (main) or target/test-aars/NAME (test-only)
#  2. unzips its classes.jar (and libs/*.jar) into target/classes or target/test-classes, which are on
#     every compile and test class path (javac, kotlinc, surefire)
#  3. runs Debian's aapt (aapt 1) over src/main/res + every AAR's res/:
#       target/generated-sources/aapt/**/R.java  (app package + one R per AAR package)
#       target/resources.ap_                    (manifest + resources.arsc + res/, loaded by Robolectric)
# Needs: bash, unzip, aapt, android-framework-res (apt-get install aapt android-framework-res unzip).
#  4. copies src/main/java to target/sources, less the files that build/left-out.txt names (they don't
#     compile yet), and writes BuildConfig.java (CHANNEL)
# Usage: android-prepare.sh <project basedir> <project build dir> <channel>
set -euo pipefail
base=$1
out=$2
channel=${3:-xiaomi}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# --- 1 + 2: AARs -------------------------------------------------------------------------------
# AARs built by recent AGP use resource syntax that aapt 1 predates; rewrite it in the unpacked copy.
fix_res() {  # <unpacked aar dir>
  local d=$1
  [ -d "$d/res" ] || return 0
  # <id name="x"/>  ->  <item type="id" name="x"/>   (aapt 1: "Found tag id where item is expected")
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' {} +
  # an id named before the view that declares it: aapt 1 wants "@+id/" there ("No resource found")
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  # the same attr twice in one declare-styleable (constraintlayout): aapt 1 "has already been defined"
  find "$d/res" -path '*/values*' -name '*.xml' -exec python3 "$base/build/fix_styleables.py" {} +
}

unpack() {   # <dir with .aar files> <unpack root> <class output dir>
  local src=$1 root=$2 classes=$3 aar name dir j mark
  mkdir -p "$root" "$classes/.aars"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$root/$name
    mark=$classes/.aars/$name
    if [ ! -f "$mark" ] || [ "$aar" -nt "$mark" ]; then
      rm -rf "$dir"
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -q -o "$j" -d "$classes"
      done
      # a module-info.class at the root would turn target/classes into a named module for javac
      rm -f "$classes/META-INF/MANIFEST.MF" "$classes/module-info.class"
      fix_res "$dir"
      touch "$mark"
    fi
  done
}
unpack "$out/aar-files/main" "$out/aars" "$out/classes"
unpack "$out/aar-files/test" "$out/test-aars" "$out/test-classes"
# The WeChat SDK's classes are marked Java 7 (version 51) but carry no stack map frames (dex needs
# none); marked Java 6 (50) instead, the JVM verifies them by type inference rather than refusing them.
[ -d "$out/classes/com/tencent/mm/opensdk" ] && find "$out/classes/com/tencent/mm/opensdk" -name '*.class' -exec python3 -c '
import sys
for p in sys.argv[1:]:
    b = bytearray(open(p, "rb").read())
    if b[6:8] == bytes([0, 51]):
        b[7] = 50
        open(p, "wb").write(b)' {} +

# --- 4: the sources that compile, and BuildConfig ----------------------------------------------
src=$out/sources
rm -rf "$src"
mkdir -p "$src"
mapfile -t left < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$base/build/left-out.txt" | grep -v '^$' || true)
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's#^\./##' | while read -r f; do
  out_of_build=0
  for pat in "${left[@]}"; do
    # shellcheck disable=SC2053
    if [[ $pat == '!'* ]]; then [[ $f == ${pat#!} ]] && out_of_build=0
    else [[ $f == $pat ]] && out_of_build=1; fi
  done
  [ $out_of_build = 1 ] && continue
  mkdir -p "$src/$(dirname "$f")"
  cp "$base/src/main/java/$f" "$src/$f"
done

# --- 3: aapt -----------------------------------------------------------------------------------

# Framework attrs newer than framework-res.apk (build/framework-extra/attrs.txt): build the missing ones
# into a stub "android" package with their real public ids, used as a second -I.
have=$("$AAPT" dump resources "$FRAMEWORK_RES" | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p')
fx=$out/framework-extra
rm -rf "$fx"
mkdir -p "$fx/res/values"
include_args=(-I "$FRAMEWORK_RES")
missing=0
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  while read -r name id format _; do
    case $name in ''|'#'*) continue ;; esac
    grep -qx "$name" <<<"$have" && continue
    echo "  <attr name=\"$name\" format=\"$format\"/>"
    echo "  <public type=\"attr\" name=\"$name\" id=\"$id\"/>"
    missing=$((missing + 1))
  done < "$base/build/framework-extra/attrs.txt"
  echo '</resources>'
} > "$fx/res/values/public.xml"
if [ "$missing" -gt 0 ]; then
  "$AAPT" package -f -x -M "$base/build/framework-extra/AndroidManifest.xml" -S "$fx/res" -F "$fx.apk"
  include_args+=(-I "$fx.apk")
fi

gen=$out/generated-sources/aapt
rm -rf "$gen"
mkdir -p "$gen/com/garvinix/imsearch"
cat > "$gen/com/garvinix/imsearch/BuildConfig.java" <<EOB
package com.garvinix.imsearch;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garvinix.imsearch";
  public static final String CHANNEL = "$channel";
}
EOB

res_args=(-S "$base/src/main/res")      # first -S wins; library res are overlays (--auto-add-overlay)
pkgs=()
for d in "$out"/aars/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
extra_args=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi

# libandroidfw warns once per use of an attr from the 2nd "android" package: harmless, filtered out
noise='ResTable_typeSpec entry count inconsistent|is beyond type entryCount'
cmd=("$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  "${include_args[@]}" \
  -J "$gen" \
  "${extra_args[@]}" \
  -F "$out/resources.ap_")
printf '%q ' "${cmd[@]}" > "$out/aapt.cmd"     # the full command line, for debugging
status=0
"${cmd[@]}" > "$out/aapt.log" 2>&1 || status=$?
grep -Ev "$noise" "$out/aapt.log" >&2 || true
[ $status -eq 0 ] || echo "aapt failed ($status); command in $out/aapt.cmd" >&2
exit $status
