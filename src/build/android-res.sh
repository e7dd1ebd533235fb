#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin listed, puts their classes on the class path, patches their resources for
# Debian's aapt (v1) and runs aapt to make R (app + libraries) and target/resources.ap_ for Robolectric.
# Usage: android-res.sh <basedir> <build directory>
set -euo pipefail
base=$1
out=$2
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "android-res: aapt is missing (apt-get install -y aapt)" >&2; exit 1; }
[ -f "$fw" ] || { echo "android-res: $fw is missing (apt-get install -y android-framework-res)" >&2; exit 1; }

paths() { # the entries of a build-classpath file, one a line (the file has no trailing newline)
  [ -f "$1" ] || return 0
  { cat "$1"; echo; } | tr ':' '\n' | sed '/^$/d'
}

sig=$( { cat "$0"; paths "$out/aar/main.path"; paths "$out/aar/test.path";
         find "$base/src/main/AndroidManifest.xml" "$base/src/main/res" "$base/src/main/assets" \
              -type f -printf "%p %s %T@\n" 2>/dev/null | sort || true; } | sha1sum | cut -d' ' -f1)
stamp=$out/aar/stamp
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sig" ] && [ -f "$out/resources.ap_" ] \
   && [ -d "$out/generated-sources/r" ]; then
  echo "android-res: up to date"
  exit 0
fi

rm -rf "$out/aar/main" "$out/aar/test" "$out/aar/app-ids" "$out/generated-sources/r"
mkdir -p "$out/aar/main" "$out/aar/test" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

unpack() { # $1 path list, $2 unpack dir, $3 classes dir
  local n=0 aar dir
  while IFS= read -r aar; do
    n=$((n + 1))
    dir=$2/$(printf '%02d' "$n")-$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$3"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$3"; done
    echo "$dir"
  done < <(paths "$1")
}
mapfile -t libdirs < <(unpack "$out/aar/main.path" "$out/aar/main" "$out/classes")
unpack "$out/aar/test.path" "$out/aar/test" "$out/test-classes" >/dev/null

ids_file() { # $1 target xml, rest: res dirs whose @+id names get declared up front
  local f=$1; shift
  mkdir -p "$(dirname "$f")"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$@" --include='*.xml' 2>/dev/null || true; } | sed 's/@+id\///' | sort -u \
      | sed 's/.*/    <item type="id" name="&"\/>/'
    echo '</resources>'; } > "$f"
}

sdirs=(-S "$base/src/main/res")
ids_file "$out/aar/app-ids/res/values/aapt1-ids.xml" "$base/src/main/res"
sdirs+=(-S "$out/aar/app-ids/res")
pkgs=()
for dir in "${libdirs[@]}"; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  # aapt v1 fixes: <id name=".."/> tags; format= on android: attrs in declare-styleable; forward @id references.
  find "$dir/res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's/<id name="([^"]+)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="\1"/g' \
    -e 's/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="\1"/g'
  ids_file "$dir/res/values/aapt1-ids.xml" "$dir/res"
  sdirs+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${sdirs[@]}" "${assets[@]}" -I "$fw" \
  --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
echo "$sig" > "$stamp"
echo "android-res: R and resources.ap_ made for com.evradex.business and ${#pkgs[@]} libraries"
