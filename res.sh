#!/bin/bash
# Unpacks the support library's aars: their classes go into target/classes, and aapt compiles
# their resources with the app's into R classes and target/app.apk, which Robolectric loads.
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=
packages=
for aar in $t/aars/*.aar; do
    d=${aar%.aar}
    rm -rf $d
    unzip -qo $aar -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
    [ -d $d/res ] && res="$res -S $d/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay --extra-packages ${packages#:} -M src/main/AndroidManifest.xml \
    -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/app.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.az20.pronounceit\n' \
    "$PWD/$t/app.apk" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
