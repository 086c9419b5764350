#!/usr/bin/env bash
# Resource pipeline, run by Maven in generate-sources (pom.xml):
#  1. each unpacked AAR's classes.jar (and libs/*.jar) goes into target/classes (and, for
#     build/javac-all.sh, target/aarclasses), so it is on the
#     compile and test class path;
#  2. Debian's aapt compiles src/main/res with every AAR's res into target/resources.ap_ and writes
#     R.java for the app, for every other R package the code uses and for each AAR's package;
#  3. target/test-config/com/android/tools/test_config.properties tells Robolectric where they are;
#  4. the native stand-ins under stubs/native are built with gcc into target/native.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
GEN=$T/generated-sources/r
mkdir -p $T/classes $T/aar $T/apklib $T/aarclasses "$GEN" $T/test-config/com/android/tools $T/native

stamp=$T/aar/.unpacked
if [ ! -f $stamp ] || [ -n "$(find $T/aar-files -newer $stamp)" ]; then
  for f in $T/aar-files/*.aar; do unzip -qo "$f" -d "$T/aar/$(basename "$f" .aar)"; done
  unzip -qo $T/aar-files/viewpagerindicator.apklib -d $T/apklib/viewpagerindicator
  for d in $T/aar/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/aarclasses
    done
  done
  cp -r $T/aarclasses/. $T/classes/
  touch $stamp
fi

# R packages the code imports that have no R.java in the tree.
pkgs=(com.fenvolin.payment com.jalnelix.login com.fenvolin.lib.im com.fenvolin.weishop
      com.jalnelix.transaction com.jalnelix.android.feedback com.jalnelix.android.lib.richtext
      com.jalnelix.android.lib.vdplayer com.jalnelix.optimize com.fenvolin.jsbridge
      com.qualator.wdimage.imagelib com.jalnelix.wdupdate.lib com.qualator.configcenter
      com.fenvolin.compat.permission com.fenvolin.android.lib com.viewpagerindicator)
res=(-S src/main/res)
for d in $T/aar/*/; do
  [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ] && res+=(-S "$d"res)
  if [ -f "$d"AndroidManifest.xml ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
[ -d $T/apklib/viewpagerindicator/res ] && res+=(-S $T/apklib/viewpagerindicator/res)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" --extra-packages "$extra" -F $T/resources.ap_

# R classes that stand in the tree keep theirs.
for r in $(cd src/main/java && find . -name R.java); do rm -f "$GEN/$r"; done

cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(readlink -f $T/resources.ap_)
android_custom_package=com.elvevik.fenvolin
PROPS

if [ -d stubs/native ]; then
  inc="$(dirname "$(dirname "$(readlink -f "$(which javac)")")")/include"
  for c in stubs/native/*.c; do
    n=$(basename "$c" .c)
    gcc -shared -fPIC -O2 -I"$inc" -I"$inc/linux" -o $T/native/lib$n.so "$c"
  done
fi
