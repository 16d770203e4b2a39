#!/usr/bin/env bash
# Android resources without the SDK, run by Maven (exec-maven-plugin, phase
# generate-sources) from the project folder, after maven-dependency-plugin has
# copied every AAR dependency to $T/aar/.  Needs Debian's aapt and
# android-framework-res, and unzip (apt-get install -y aapt android-framework-res unzip).
set -euo pipefail
T=$1                                  # ${project.build.directory}, absolute
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

res=(-S src/main/res)                 # the app's res first: the first -S wins
pkgs=()
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d "$T/classes"       # AAR code onto the class path
  pkgs+=($(pkg_of "$d/AndroidManifest.xml"))       # R class for each library too
  if [ -d "$d/res" ]; then            # aapt2's <id name=".."/> is unknown to aapt
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# Robolectric (binary resources) finds the compiled app through this file.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg_of src/main/AndroidManifest.xml)
PROPS
