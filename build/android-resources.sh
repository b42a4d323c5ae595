#!/usr/bin/env bash
# usage: android-resources.sh <target-dir> <src/main> <app-package> [own-extra-packages a:b:c]   (run by exec-maven-plugin, see pom.xml)
# In:  <target>/aar-files/{main,test}/*.aar, copied there by maven-dependency-plugin.
# Out: <target>/aar/<name>/         each AAR unpacked (res sanitized for aapt v1)
#      <target>/classes, test-classes   + the AARs' classes.jar / libs/*.jar contents
#      <target>/generated-sources/r/    R.java for the app package and every AAR package (same ids)
#      <target>/resources.ap_           binary resources + assets for Robolectric (android_resource_apk)
set -euo pipefail
target=$1 main=$2 app_package=$3 own_packages=${4:-}
framework=${ANDROID_FRAMEWORK_APK:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then   # CI machines: install on demand
  [ "$(id -u)" = 0 ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
  apt-get install -y -q aapt android-framework-res >/dev/null ||
    { apt-get update -q >/dev/null && apt-get install -y -q aapt android-framework-res >/dev/null; }
fi

unpack_all() { # <dir of .aar files> <classes dir>; prints each unpacked dir
  local aar dir jar
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then (cd "$2" && jar xf "$jar"); fi
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    # AAR values are written for aapt2; aapt v1 rejects <id name="x"/> and framework attrs
    # re-declared with a format inside <declare-styleable>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    fi
    echo "$dir"
  done
}

rm -rf "$target/aar" "$target/included-src" && mkdir -p "$target/aar"   # included-src: refilled by the pom's copy-sources
unpack_all "$target/aar-files/main" "$target/classes" > "$target/aar/dirs.txt"
unpack_all "$target/aar-files/test" "$target/test-classes" >> "$target/aar/dirs.txt"
mapfile -t aar_dirs < "$target/aar/dirs.txt"
rm -rf "$target/aar-files"   # copy-dependencies never deletes: no stale AAR after a version change

res=(-S "$main/res") assets=() packages=()   # first -S wins: app res overrides library res
[ -d "$main/assets" ] && assets+=(-A "$main/assets")
for dir in "${aar_dirs[@]}"; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ]; then packages+=("$pkg"); fi
done

# aapt v1 fails on @id/x used before the @+id/x that declares it: declare all such ids up front
mkdir -p "$target/aar/_ids/res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  for r in "${res[@]}"; do [ "$r" = -S ] || grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$r" || true; done |
    sed 's|@+id/||' | sort -u | sed 's|.*|<item type="id" name="&"/>|'
  echo '</resources>'; } > "$target/aar/_ids/res/values/ids.xml"
res+=(-S "$target/aar/_ids/res")

if [ -n "$own_packages" ]; then IFS=: read -r -a own <<< "$own_packages"; packages+=("${own[@]}"); fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" ${assets[@]+"${assets[@]}"} --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
echo "[android-resources] ${#aar_dirs[@]} AARs; R for $app_package + ${#packages[@]} library packages"
