#!/bin/sh
# The AARs' classes go to target/classes, their res and Capacitor's to target/app.apk and R classes.
set -e
cd target
rm -rf aars gen && mkdir aars gen
res= packages=com.getcapacitor.android
for aar in dependency/*.aar; do
  dir=aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  [ ! -d "$dir/res" ] || res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
# Debian's aapt is Android 10's: no <id/>, no android:lStar.
sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"/d' aars/*/res/values*/*.xml
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S "../$1/res" $res -F app.apk -m -J gen --custom-package com.getcapacitor.android --extra-packages "$packages"
