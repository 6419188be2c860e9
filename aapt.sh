#!/bin/bash
# Unpacks the AARs, links the app's and their resources with Debian's aapt, and
# points Robolectric at the result. Argument: the build directory.
set -e
T=${1:-target}; mkdir -p $T; T=$(realpath $T); mkdir -p $T/generated-sources/r $T/classes/com/android/tools
P=""; S=""
for f in $T/aar/*.aar; do d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; done
for d in $T/aar/*/; do d=${d%/}
  [ -d "$d/res" ] && S="$S -S $d/res"
  # aapt 10 wants "@+id/" where a layout names an id before defining it
  ls "$d"/res/layout*/*.xml >/dev/null 2>&1 && sed -i 's#"@id/#"@+id/#g' "$d"/res/layout*/*.xml
  # and <item type="id"> for the <id> form of newer AARs' values
  ls "$d"/res/values*/*.xml >/dev/null 2>&1 && sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$d"/res/values*/*.xml
  pk=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pk" ] && P="$P:$pk"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  $([ -d src/main/assets ] && echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}:com.ixrenia.pay
for j in $T/aar/*/classes.jar; do unzip -qo "$j" -d $T/classes; done
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ixrenia.writing
P
