#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): puts each AAR's classes on the class path, links the
# app's and the AARs' resources and assets with Debian's aapt2, keeping the ids of the committed
# R.java, writes the library R classes, and tells Robolectric where the linked app is.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/res-build
aapt2=$(command -v aapt2 || echo /usr/lib/android-sdk/build-tools/debian/aapt2)
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r target/test-classes/com/android/tools

overlays=()
packages=()
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$out/$name"
    unzip -q -o "$out/$name/classes.jar" -d target/classes
    if [ -n "$(ls -A "$out/$name/res" 2>/dev/null)" ]; then
        "$aapt2" compile --dir "$out/$name/res" -o "$out/$name.zip"
        overlays+=(-R "$out/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)")
    fi
done

"$aapt2" compile --dir src/main/res -o "$out/app.zip"
awk '/public static final class /{t=$5} /public static final int [a-zA-Z_0-9]+ = [0-9]+;/{n=$5; v=$7; sub(/;/,"",v); if (t!="styleable" && t!="style") printf "com.tornetia.prank:%s/%s = 0x%08x\n", t, n, v}' \
    src/main/java/com/tornetia/prank/R.java > "$out/stable-ids.txt"
"$aapt2" link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay "${overlays[@]}" -R "$out/app.zip" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" --stable-ids "$out/stable-ids.txt" \
    --java target/generated-sources/r -A src/main/assets -o target/resources.ap_
# The committed R.java stays the app's R.
rm target/generated-sources/r/com/tornetia/prank/R.java

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.tornetia.prank
EOF
