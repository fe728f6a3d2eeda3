#!/usr/bin/env bash
# Maven's generate-sources step (see pom.xml): Maven puts no AAR on a class path, so this unpacks the
# classes of each AAR into target/classes (test-only AARs into target/test-classes) and links the
# app's resources with theirs through aapt, which writes the R classes and the resource APK that
# Robolectric loads (target/sycamo.ap_, named in src/test/resources/com/android/tools/test_config.properties).
# Usage: aar.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=()
packages=()
for scope in main test; do
    IFS=: read -ra aars < "$target/aar-$scope.txt" || true
    for aar in "${aars[@]}"; do
        dir=$target/aar/$(basename "$aar" .aar)
        # The test list holds the main AARs too; those are done already.
        [ -d "$dir" ] && continue
        unzip -qo "$aar" -d "$dir"
        classes=$target/classes
        [ "$scope" = test ] && classes=$target/test-classes
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
        done
        if [ "$scope" = main ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$framework" -J "$target/generated-sources/r" -F "$target/sycamo.ap_" \
    --extra-packages "$extra"
