#!/bin/bash
# Mirrors src/main/java into target/generated-sources/app (hard links), leaving out the files named in build-excludes.txt.
set -euo pipefail
base=$1; target=$2
out=$target/generated-sources/app
rm -rf "$out"; mkdir -p "$out"
cd "$base/src/main/java"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$base/build-excludes.txt" | sed 's#^src/main/java/##' | sort -u > "$target/excluded.txt"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort | comm -23 - "$target/excluded.txt" |
  while read -r f; do mkdir -p "$out/$(dirname "$f")"; ln "$f" "$out/$f" 2>/dev/null || cp "$f" "$out/$f"; done
