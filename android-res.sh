#!/usr/bin/env bash
# Android resources and AAR classes for javac and Robolectric, without Gradle or the Android SDK.
# Run by exec-maven-plugin in generate-sources, after dependency:build-classpath wrote
#   target/aar-main.txt  the compile/runtime AARs, in Maven's resolution order
#   target/aar-test.txt  the test-only AARs (androidx.test:monitor, ...)
# It leaves
#   target/classes/           classes.jar of every main AAR (so javac and surefire see them)
#   target/test-classes/      classes.jar of every test-only AAR
#   target/generated-sources/r/  R.java of the app package and of every AAR whose R.txt lists symbols
#   target/resources.ap_      the resource apk Robolectric loads (com/android/tools/test_config.properties)
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29; aapt cannot read android-all
T=target

# Debian's aapt (v1) and framework-res.apk: installed here, so a fresh machine needs nothing by hand.
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

# unzip each AAR of list $1 under target/aar/NAME, and its classes.jar (and libs/*.jar) into $2
unpack() {
  local aar name jar
  mapfile -t aars < <(tr ':' '\n' < "$1")
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d $T/aar/$name
    for jar in $T/aar/$name/classes.jar $T/aar/$name/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack $T/aar-main.txt $T/classes
unpack $T/aar-test.txt $T/test-classes
MAIN=$(tr ':' '\n' < $T/aar-main.txt | sed 's#.*/##; s#\.aar$##')   # NAMEs, in resolution order

# aapt v1 meets resources written for aapt2 (<aapt:attr> inline XML is fine: aapt v1 splits it out):
#   <id name="x"/>                       -> <item type="id" name="x"/>   (lifecycle, savedstate)
#   <attr format=".." name="android:x"/> -> <attr name="android:x"/>     (constraintlayout; else "already defined")
#   "@id/x" ahead of its "@+id/x"        -> "@+id/x"                     (material layouts)
for name in $MAIN; do
  d=$T/aar/$name/res
  [ -d $d ] || continue
  find $d -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find $d -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
done

RES=(-S src/main/res)   # aapt v1: where two -S define one resource, the first one wins
PKGS=()
for name in $MAIN; do
  d=$T/aar/$name
  if [ -d $d/res ]; then RES+=(-S $d/res); fi
  # a library whose R.txt lists symbols has code that may read its own R (package from its manifest)
  if [ -s $d/R.txt ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"); fi
done

# R.java for the manifest's package (com.taltato.half_lifeformeds) and, same ids, for each of PKGS; resources.ap_
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
