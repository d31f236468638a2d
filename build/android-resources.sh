#!/usr/bin/env bash
# Links the app's resources with Debian's aapt, the way the Android build would:
# src/main/res, stubs/res and every unpacked AAR's res, against Android 10's framework-res.apk.
# Writes R.java for com.belvonia and each AAR package, the resource apk and the Robolectric config,
# and gathers the AARs' classes into one folder for the class paths.
# Usage: build/android-resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=${1:-target}
framework=${2:-/usr/share/android-framework-res/framework-res.apk}
root=$(cd "$(dirname "$0")/.." && pwd)

gen="$target/generated-sources/r"
classes="$target/aar-classes"
rm -rf "$gen" "$classes"
mkdir -p "$gen" "$classes" "$target/test-classes/com/android/tools"

res_args=(-S "$root/src/main/res")
[ -d "$root/stubs/res" ] && res_args+=(-S "$root/stubs/res")
packages=()
for file in "$target"/aar/*.aar; do
    aar="${file%.aar}"
    rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$classes" -x "META-INF/*" 2>/dev/null || true
    [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res_args+=(-S "$aar/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$extra" \
    -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.apk
android_custom_package=com.belvonia
PROPS
