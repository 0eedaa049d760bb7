#!/usr/bin/env bash
# Build step, run by Maven in generate-sources: unpacks the AAR libraries (their classes onto the
# class paths, their res/ for aapt), packages the app's resources with theirs through Debian's
# aapt, and tells Robolectric where the packaged resources and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res_args=()
packages=()
for scope in main test; do
    out=$T/classes
    [ $scope = test ] && out=$T/test-classes
    for aar in $T/aars/$scope/*.aar; do
        name=$(basename "$aar" .aar)
        [ $scope = test ] && [ -e $T/aars/main/$name.aar ] && continue
        dir=$T/aar/$name
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            # SmartRefreshLayout still names android.support classes: Jetify maps them below.
            case $name in refresh-*) dest=$T/aar/jetify-in ;; *) dest=$out ;; esac
            unzip -q -o "$jar" -d "$dest"
            rm -f "$dest/META-INF/MANIFEST.MF"
        done
        if [ $scope = main ] && [ -d "$dir/res" ]; then
            # Two forms in newer libraries that aapt1 rejects.
            find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
java -cp "$T/tools/*" tools/Jetify.java $T/aar/jetify-in $T/classes

sed 's/\${applicationId}/c.sh.lk/g' src/main/AndroidManifest.xml > $T/AndroidManifest.xml
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res "${res_args[@]}" -A src/main/assets -F $T/resources.ap_ \
    -J $T/generated-sources/r --custom-package c.sh.lk --extra-packages "$extra"
# These R classes are committed with their pinned ids, and the committed ones are compiled.
rm -f $T/generated-sources/r/c/sh/lk/R.java $T/generated-sources/r/cn/weldetor/base/R.java \
    $T/generated-sources/r/androidx/cardview/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=c.sh.lk
PROPS
