#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks every AAR and apklib, puts the classes of every unpacked AAR into
# target/classes, makes R for the app and each AAR package with Debian's aapt, and writes the
# config that tells Robolectric where the manifest and the resource apk are.
set -e
target=$1
base=$(cd "$target/.." && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
packages=com.pribevel.cqssc
# unzip exits 11 when a jar has no META-INF to leave out
unjar() { unzip -qo "$1" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]; }
for archive in "$aars"/*.aar "$aars"/*.apklib; do
    dir=${archive%.*}
    [ -d "$dir" ] || unzip -qo "$archive" -d "$dir"
    # an apklib's libs/ holds an old support-v4 that would overwrite support 28's classes
    jars="$dir/classes.jar"
    [ "${archive##*.}" = aar ] && jars="$jars $(ls "$dir"/libs/*.jar 2>/dev/null | tr '\n' ' ')"
    for jar in $jars; do
        if [ -f "$jar" ]; then unjar "$jar" 2>/dev/null; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
done
# IcsLinearLayout hides a method that newer LinearLayouts declare protected
sed -i "s/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/" "$aars"/com.viewpagerindicator.library/src/com/viewpagerindicator/IcsLinearLayout.java
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    --extra-packages "$packages" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.hlxwdsj.bj.vz
PROPS
