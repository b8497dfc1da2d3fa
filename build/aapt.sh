#!/usr/bin/env bash
# Unpacks the AAR libraries that maven-dependency-plugin copied to <build dir>/aars (the build dir
# is the first argument, target by default), puts their classes into <build dir>/classes, and
# compiles the app's and the libraries' resources with Debian's aapt into <build dir>/resources.ap_
# and R classes under <build dir>/generated-sources/r. The test libraries' AARs (androidx.test,
# which Robolectric uses) go to <build dir>/test-classes. It also writes the
# test_config.properties that Robolectric reads.
set -euo pipefail
T=$(realpath -m "${1:-target}")
cd "$(dirname "$0")/.."
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=(-S src/main/res)
[ -d stubs/res ] && res_args+=(-S stubs/res)
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [[ $name == androidx.test.* ]]; then
        unzip -qo "$dir/classes.jar" -d "$T/test-classes" -x 'META-INF/*' 2>/dev/null || true
        continue
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
    -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.cylavel.inventory
PROPS
