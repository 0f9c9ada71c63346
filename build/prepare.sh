#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. stages src/main/java, less the files named in build/excluded-sources.txt, as links in target/staged-src;
#  2. unpacks the AARs that Maven copied to target/aar and puts their classes on the class paths (target/classes, target/test-classes);
#  3. packages src/main/res with the AARs' res/ by Debian's aapt, writing R for the app and every
#     library package and the resource APK, and the test_config.properties that Robolectric reads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
cd "$root"

rm -rf "$target/staged-src"
mkdir -p "$target/staged-src"
cp -as "$root/src/main/java/." "$target/staged-src/"
while read -r f; do
  case "$f" in ''|'#'*) ;; *) rm -f "$target/staged-src/$f" ;; esac
done < build/excluded-sources.txt

unpack_classes() { # $1: folder of the copied AARs, $2: class folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    rm -rf "${aar%.aar}" && unzip -qqo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "${aar%.aar}" 2>/dev/null || true
  done
  for jar in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null
  done
  return 0
}
unpack_classes "$target/aar/main" "$target/classes"
unpack_classes "$target/aar/test" "$target/test-classes"

framework=/usr/share/android-framework-res/framework-res.apk
resargs=(-S "$root/src/main/res")
packages=()
for dir in "$target"/aar/main/*/; do
  if [ -f "$dir/AndroidManifest.xml" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
while read -r dir; do
  resargs+=(-S "$dir")
done < <(python3 build/aar_res.py "$target"/aar/main/*/ "$target/aar-res")
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${resargs[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.example.savefromNew
PROPS
