#!/bin/bash
# Compile app + AAR resources with Debian's aapt: R.java for the app and for every AAR package, and a binary resource apk for Robolectric.
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
out=$target/generated-sources/aapt; mkdir -p "$out"
# AARs: unpack, then their classes.jar and libs/*.jar into the class output directories
stamp="$target/aar/.unpacked"
if [ ! "$stamp" -nt "$base/pom.xml" ]; then
for kind in main test; do
  dest="$target/classes"; [ "$kind" = test ] && dest="$target/test-classes"
  mkdir -p "$dest"
  for aar in "$target/aar/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    d="${aar%.aar}"; rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand
    if [ -d "$d/res" ]; then find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
    done
  done
done
(cd "$target/classes" && find . -type f) > "$target/aar/classes.txt"
touch "$stamp"
fi
# framework-res.apk is Android 10 (API 29): drop declare-styleable entries of newer android: attrs (e.g. android:lStar)
known="$target/framework-attrs.txt"
aapt dump resources "$fw" | sed -n 's/.*android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$known"
python3 - "$known" "$target"/aar/main/*/res <<'PY'
import re, sys, pathlib
known = set(open(sys.argv[1]).read().split())
strip = lambda m: '' if m.group(2) not in known else m.group(0)
for res in sys.argv[2:]:
    for f in pathlib.Path(res).glob('values*/*.xml'):
        t = f.read_text()
        n = re.sub(r'<(attr|item) name="android:(\w+)"(?:[^>]*/>|.*?</\1>)', strip, t, flags=re.S)
        if n != t: f.write_text(n)
PY
res=(); pkgs=()
for d in "$target"/aar/main/*/; do
  # aapt (v1) can't read these (aapt2's <macro> tags, attrs defined twice, forward @id references): their code stays, their res is left out
  case "$(basename "$d")" in material-*|constraintlayout-*|android-sdk-*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
done
extra=$(printf '%s\n' app.core "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$fw" -J "$out" -F "$target/app.ap_" --extra-packages "$extra"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.jalvelio.ephone
EOF
