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
# framework-res.apk is Android 10 (API 29); aapt (v1) reads the AARs' res after these mends (idempotent, run each time):
# - a res dir (e.g. material's color-v31, values-v31/-v34: dynamic colours) whose files name an @android: resource newer
#   than API 29 is left out;
# - declare-styleable entries of newer android: attrs (e.g. android:lStar) are dropped, and android: attrs lose the
#   format="" that v1 takes for a second definition (constraintlayout);
# - aapt2's <macro> tags are dropped and each @macro/x use is replaced by the macro's value (material);
# - a percent <dimen> becomes an <item type="dimen" format="fraction"> (v1 allows fractions only so);
# - layouts' forward references @id/x become @+id/x.
known="$target/framework-names.txt"
aapt dump resources "$fw" | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\):.*/\1/p' | sort -u > "$known"
python3 - "$known" "$target"/aar/main/*/res <<'PY'
import re, sys, pathlib, shutil
known = set(open(sys.argv[1]).read().split())
strip = lambda m: '' if 'attr/' + m.group(2) not in known else m.group(0)
for res in sys.argv[2:]:
    for f in list(pathlib.Path(res).rglob('*.xml')):
        if f.exists() and any(r not in known for r in re.findall(r'@android:(\w+/[\w.]+)', f.read_text())):
            shutil.rmtree(f.parent)
    files = list(pathlib.Path(res).rglob('*.xml'))
    macros = {}
    for f in files:
        macros.update(re.findall(r'<macro name="(\w+)">\s*(.*?)\s*</macro>', f.read_text()))
    unmacro = lambda t: re.sub(r'@macro/(\w+)', lambda m: unmacro(macros[m.group(1)]), t)
    for f in files:
        t = f.read_text()
        n = t
        if f.parent.name.startswith('values'):
            n = re.sub(r'<(attr|item) name="android:(\w+)"(?:[^>]*/>|.*?</\1>)', strip, n, flags=re.S)
            n = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', n)
            n = re.sub(r'[ \t]*<macro name="\w+">.*?</macro>\n?', '', n, flags=re.S)
            n = re.sub(r'<dimen name="(\w+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', n)
        if f.parent.name.startswith('layout'):
            n = n.replace('"@id/', '"@+id/')
        n = unmacro(n)
        if n != t: f.write_text(n)
PY
res=(); pkgs=()
for d in "$target"/aar/main/*/; do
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
# aapt (v1) writes every resource into the R of each --extra-packages package; as the Android Gradle plugin does, a
# library's R keeps only the symbols of its AAR's R.txt (javac and kotlinc run out of memory on the full copies)
python3 - "$out" "$target"/aar/main/*/ <<'PY'
import re, sys, pathlib
for d in map(pathlib.Path, sys.argv[2:]):
    if not (d / 'R.txt').exists() or not (d / 'AndroidManifest.xml').exists(): continue
    pkg = re.search(r'package="([^"]+)"', (d / 'AndroidManifest.xml').read_text()).group(1)
    r = pathlib.Path(sys.argv[1], *pkg.split('.'), 'R.java')
    if not r.exists() or pkg == 'com.jalvelio.ephone': continue
    keep = {tuple(l.split()[1:3]) for l in (d / 'R.txt').read_text().splitlines() if l.strip()}
    # a styleable index of a newer android: attr dropped above (ColorStateListItem_android_lStar, which androidx.core's
    # colour-list inflater reads) takes the index of the library's own attr of that name (ColorStateListItem_lStar)
    have = set(re.findall(r'public static final int(?:\[\])? (\w+)', r.read_text()))
    twins = {n.replace('_android_', '_', 1): n for c, n in keep if c == 'styleable' and '_android_' in n and n not in have}
    out, cls, comment, array, kept = [], None, False, False, True
    for line in r.read_text().splitlines():
        t = line.strip()
        if comment or t.startswith('/*'):
            comment = not t.endswith('*/')
            continue
        if array:
            # the rest of an int[] styleable, up to its '};'
            if kept: out.append(line)
            array = not t.endswith('};')
            continue
        m = re.match(r'public static final int(?:\[\])? (\w+)', t)
        if m:
            kept = (cls, m.group(1)) in keep
            array = not t.endswith(';')
            if kept: out.append(line)
            if kept and cls == 'styleable' and m.group(1) in twins: out.append(line.replace(m.group(1), twins[m.group(1)], 1))
            continue
        m = re.match(r'public static final class (\w+)', t)
        if m: cls = m.group(1)
        out.append(line)
    r.write_text('\n'.join(out) + '\n')
PY
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.jalvelio.ephone
EOF
