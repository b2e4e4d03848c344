#!/usr/bin/env bash
# Build step run by Maven (generate-sources), and by build/compile-all.sh with an output folder:
# unpacks the AARs that Maven copied into target/aars, puts their classes on the class path
# (target/aar-classes, copied into target/classes), then makes R for the app, its flavour package
# and every library package, and the resource APK, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk

if [ ! -f target/aar-classes/.done ] || [ -n "$(find target/aars -newer target/aar-classes/.done | head -1)" ]; then
  rm -rf target/aar target/aar-classes && mkdir -p target/aar target/aar-classes
  for a in target/aars/*.aar; do
    unzip -qo "$a" -d "target/aar/$(basename "$a" .aar)"
  done
  for d in target/aar/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d target/aar-classes
    done
  done
  touch target/aar-classes/.done
fi
if [ "$out" = target ]; then
  mkdir -p target/classes && cp -rn target/aar-classes/. target/classes/
fi

res=(-S src/main/res)
pkgs=(com.dorvetra.huiben.huawei)
for d in target/aar/*/; do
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

if [ "$out" = target ]; then
  top=$(pwd)
  mkdir -p target/classes/com/android/tools
  cat > target/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.dorvetra.migu
PROPS
fi
