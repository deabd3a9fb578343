#!/usr/bin/env bash
# Unpacks the AARs copied to target/aar (main: the support library, test: Robolectric's), puts their
# classes on the class path, and links the app's resources with the library's through Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=target
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  mkdir -p $out
  for aar in $t/aar/$scope/*.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] && continue
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $out; fi
  done
done

apk=$t/resources.ap_
if [ -f $apk ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer $apk)" ]; then exit 0; fi
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/main/*/AndroidManifest.xml | sort -u | paste -sd:)
libraries=()
for res in $t/aar/main/*/res; do libraries+=(-S "$res"); done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "$packages" -M src/main/AndroidManifest.xml \
  -S src/main/res "${libraries[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $apk
