#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path and
# links the app's resources with theirs through Debian's aapt (R classes for every package).
set -e
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/test-lib" "$t/generated-sources/r"
res_args=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-x/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    dest=$t/classes
    case "$name" in androidx.test*|*monitor*|*junit*) dest=$t/test-lib ;; esac
    if [ -f "$dir/classes.jar" ]; then (cd "$dest" && unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' || [ $? = 11 ]); fi
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && (cd "$dest" && unzip -qq -o "$jar" -x 'META-INF/*' || [ $? = 11 ]); done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ -d "$dir/res" ]; then pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.garderio.lvtu
PROPS
# The app keeps its own Manifest.java (its permission name); aapt's copy would clash with it.
rm -f "$t/generated-sources/r/com/garderio/lvtu/Manifest.java"
