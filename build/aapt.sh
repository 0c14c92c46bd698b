#!/bin/bash
# Links src/main/res with every AAR's res/ into R.java and target/resources.ap_, unzips AAR classes
# into target/classes and writes Robolectric's test_config.properties.
# $1 = target dir, $2 = framework-res.apk
set -e
t=$1; out=$t/generated-sources/r; mkdir -p $out $t/aar $t/test-classes/com/android/tools
for f in $t/aar-files/*.aar; do d=$t/aar/$(basename $f .aar); [ -d $d ] || unzip -q -o $f -d $d; done
mkdir -p $t/classes; for j in $t/aar/*/classes.jar $t/aar/*/libs/*.jar; do [ -f $j ] && unzip -q -o $j -d $t/classes -x 'META-INF/MANIFEST.MF'; done
sed -i -e '/android:lStar/d' -e 's|<attr format="[a-z|]*" name="android:|<attr name="android:|g' -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' $t/aar/*/res/values/values.xml 2>/dev/null || true
sed -i 's|"@id/|"@+id/|g' $t/aar/*/res/layout*/*.xml 2>/dev/null || true
S=(); pk=(); A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
for d in $t/aar/*/; do
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && S+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -d $d/res ] && [ -n "$p" ] && pk+=($p)
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${A[@]}" "${S[@]}" -I $2 -J $out -F $t/resources.ap_ --extra-packages "$extra" --no-version-vectors
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
