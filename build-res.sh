#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied to target/aar: puts each AAR's classes
# beside the app's classes, compiles every AAR's resources and the app's with aapt2, links them into
# target/res.apk with R.java for each package, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/flat $T/generated-sources/r $T/test-config/com/android/tools

libs=() packages=()
for aar in $(ls $T/aar/*.aar | sort); do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" classes.jar -d "$T/flat/$name"
    # 11: nothing to extract (support-v4's classes.jar is empty)
    unzip -qo "$T/flat/$name/classes.jar" -x 'META-INF/*' -d $T/classes || [ $? -eq 11 ]
    pkg=$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2)
    packages+=("$pkg")
    if unzip -l "$aar" 'res/*' | grep 'res/.*/' >/dev/null; then
        unzip -qo "$aar" 'res/*' -d "$T/flat/$name"
        aapt2 compile --dir "$T/flat/$name/res" -o "$T/flat/$name.zip"
        libs+=("$name")
    fi
done

# Libraries first (support-compat before appcompat before design), the app last.
rank() {
    case "$1" in
        *support-compat*) echo 0 ;; *appcompat*) echo 2 ;; *design*) echo 3 ;; *) echo 1 ;;
    esac
}
inputs=()
for name in $(for l in "${libs[@]}"; do echo "$(rank "$l") $l"; done | sort | cut -d' ' -f2); do
    inputs+=(-R "$T/flat/$name.zip")
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
inputs+=(-R $T/flat/app.zip)

aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    --java $T/generated-sources/r -o $T/res.apk "${inputs[@]}"

cat > $T/test-config/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/res.apk
android_custom_package=tw.valdetec.a_buy
EOF
