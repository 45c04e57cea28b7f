#!/usr/bin/env bash
# Takes the AAR dependencies into the build: classes into target/classes (test-only AARs into
# target/test-classes), resources into one Debian aapt (v1) run that writes R.java for the app,
# com.common and every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
pkgs=com.common
unpack() { # $1 aar, $2 classes folder
  local d="$t/aar/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$2"
  done
  if [ -d "$d/res" ]; then
    # aapt v1 rejects the short <id name="x"/> form in values files.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
}
for aar in "$t"/aars/*.aar; do
  case "$(basename "$aar")" in
    refresh-layout-kernel-*) # still refers to android.support.*: rewritten to androidx by Jetifier
      java -cp "$JETIFIER_CP" scripts/Jetify.java "$aar" "$t/jetified.aar"
      mv "$t/jetified.aar" "$aar";;
  esac
  unpack "$aar" "$t/classes"
done
for aar in "$t"/aars-test/*.aar; do
  [ -e "$t/aars/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$pkgs" -F "$t/resources.ap_"
