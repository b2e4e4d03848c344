#!/usr/bin/env bash
# Build step run by Maven (generate-sources) with its build folder, and by build/compile-all.sh
# with a second, output folder: unpacks the AARs that Maven copied into <build>/aars, puts their
# classes on the class path (<build>/aar-classes, copied into <build>/classes), then makes R for
# the app, its flavour package and every library package, and the resource APK, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
build=${1:-target}
out=${2:-$build}
framework=/usr/share/android-framework-res/framework-res.apk

if [ ! -f "$build/aar-classes/.done" ] || [ -n "$(find $build/aars -newer "$build/aar-classes/.done" | head -1)" ]; then
  rm -rf "$build/aar" "$build/aar-classes" && mkdir -p "$build/aar" "$build/aar-classes"
  for a in "$build"/aars/*.aar; do
    unzip -qo "$a" -d "$build/aar/$(basename "$a" .aar)"
  done
  for d in "$build"/aar/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$build/aar-classes"
    done
  done
  touch "$build/aar-classes/.done"
fi
if [ "$out" = "$build" ]; then
  mkdir -p "$build/classes" && cp -rn "$build/aar-classes/." "$build/classes/"
fi

res=(-S src/main/res)
pkgs=(com.dorvetra.huiben.huawei)
for d in "$build"/aar/*/; do
  [ -d "$d"res ] && res+=(-S "$d"res)
  pkg=$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

if [ "$out" = "$build" ]; then
  top=$(pwd)
  case "$build" in /*) ;; *) build=$top/$build ;; esac
  mkdir -p "$build/classes/com/android/tools"
  cat > "$build/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.dorvetra.migu
PROPS
fi
