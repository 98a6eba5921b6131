#!/bin/sh
# Android's part of the Maven build, run in generate-sources after the AARs are copied:
# unpacks each AAR, puts its classes on the class path (target/classes), makes R for the app's
# and every library's package and the resource package with aapt, and tells Robolectric where
# the manifest and the resources are.
# Usage: sh build/android-resources.sh <target dir> <framework-res.apk>
set -e
target=$1
framework=$2
root=$(pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args="-S $root/src/main/res"
packages="com.daltedex.permission:com.daltedex.dialer.commercial:com.daltedex.dialer.base.baseutil:com.compat"
for aar in "$target"/aar/*.aar; do
    [ -f "$aar" ] || continue
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then (cd "$target/classes" && jar xf "$jar"); fi
        done
        rm -rf "$target/classes/META-INF"
    fi
    if [ -d "$dir/res" ]; then
        res_args="$res_args -S $dir/res"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$package" ]; then packages="$packages:$package"; fi
done

assets=""
if [ -d "$root/src/main/assets" ]; then assets="-A $root/src/main/assets"; fi

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" $res_args $assets \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$packages"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.game.matrix_archer
EOF
