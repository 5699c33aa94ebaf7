#!/usr/bin/env bash
# Joins the AARs and makes R: unpacks each AAR's classes into target/classes (test-only ones into
# target/test-classes), compiles their resources and src/main/res with aapt2, links them into
# target/resources.ap_ with R.java for the app and each library, and writes Robolectric's
# test_config.properties. Run by Maven in generate-sources; $1 is Debian's framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=$1
T=target
mkdir -p $T/aar $T/res $T/classes $T/test-classes $T/aar-classes $T/generated-sources/r
unpack() { # $1 = list file, $2 = class folder
    [ -s "$1" ] || return 0
    tr ':' '\n' < "$1" | while read -r aar; do
        [ -n "$aar" ] || continue
        name=$(basename "$aar" .aar); dir=$T/aar/$name
        if [ ! -f "$dir/.done" ]; then
            mkdir -p "$dir"; (cd "$dir" && jar xf "$aar"); touch "$dir/.done"
        fi
        for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$j" ] || continue
            (cd "$2" && jar xf "$OLDPWD/$j"); [ "$2" = $T/classes ] && (cd $T/aar-classes && jar xf "$OLDPWD/$j")
        done
        rm -rf "$2/META-INF"
        echo "$name" >> $T/aar/order.txt
    done
}
rm -f $T/aar/order.txt
unpack $T/aars-main.txt $T/classes
unpack $T/aars-test.txt $T/test-classes

# android:lStar (API 31) is missing from framework-res.apk (API 29): a tiny package that declares it.
if [ ! -f $T/res/lstar.apk ]; then
    mkdir -p $T/lstar/res/values
    printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > $T/lstar/AndroidManifest.xml
    printf '<resources>\n<attr name="lStar" format="float"/>\n<public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n' > $T/lstar/res/values/attrs.xml
    aapt package -x -f -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -I "$FRAMEWORK" -F $T/res/lstar.apk
fi

overlays=(); packages=()
while read -r name; do
    dir=$T/aar/$name
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    [ -f $T/res/$name.zip ] || aapt2 compile --dir "$dir/res" -o $T/res/$name.zip
    overlays+=(-R $T/res/$name.zip)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done < $T/aar/order.txt
rm -f $T/res/app.zip
aapt2 compile --dir src/main/res -o $T/res/app.zip

# The ids that com/othershe/nicedialog/R.java fixes keep their values.
cat > $T/stable-ids.txt <<IDS
com.draviren.poetry:anim/enter_anim = 0x7f01001c
com.draviren.poetry:anim/exit_anim = 0x7f01001d
com.draviren.poetry:string/app_name = 0x7f0e001d
com.draviren.poetry:style/DefaultAnimation = 0x7f0f00dc
com.draviren.poetry:style/NiceDialog = 0x7f0f00e8
IDS
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r/*
aapt2 link -I "$FRAMEWORK" -I $T/res/lstar.apk --manifest src/main/AndroidManifest.xml \
    --java $T/generated-sources/r --auto-add-overlay --stable-ids $T/stable-ids.txt \
    "${overlays[@]}" $T/res/app.zip -A src/main/assets -o $T/resources.ap_ --extra-packages "$extra"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.draviren.poetry
PROPS
