#!/usr/bin/env bash
# Runs Debian's aapt (v1) over the app's res/ and every library's res/: writes R.java for the app
# and for each library package into target/generated-sources/r, and target/app-res.apk, the
# binary resources and manifest that Robolectric loads (see test_config.properties).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
src=$here/../src/main
aarx=$here/../android-libs/target/aarx
out=$here/target
libres=$out/lib-res
gen=$out/generated-sources/r
rm -rf "$libres" "$gen"
mkdir -p "$libres" "$gen"

libs=()
pkgs=()
for d in "$aarx"/*/; do
  name=$(basename "$d")
  [ -d "$d/res" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
  cp -r "$d/res" "$libres/$name"
  # aapt v1 reads no aapt2 syntax: three rewrites on the copy.
  find "$libres/$name" -path '*/values*/*.xml' -exec perl -pi -e \
    's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g' {} +
  find "$libres/$name" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  libs+=(-S "$libres/$name")
  case "$pkg" in
    # The first commit holds these two library R classes itself.
    androidx.lifecycle.extensions|androidx.lifecycle.runtime) ;;
    *) pkgs+=("$pkg") ;;
  esac
done

aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$src/AndroidManifest.xml" -S "$src/res" "${libs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$out/app-res.apk" 2> >(grep -v "nothing matches overlay" >&2)
