#!/usr/bin/env bash
# Android resource step of the Maven build, run by maven-antrun-plugin in generate-sources right
# after maven-dependency-plugin copied the AARs to target/aar/*.aar (main) and target/aar-test/*.aar.
#   in : src/main/AndroidManifest.xml, src/main/res, those AARs
#   out: target/aar*/<name>/                      each AAR unpacked (antrun then unzips its classes.jar)
#        target/generated-sources/r/**/R.java     R of the app and of every library package with resources
#        target/resources.ap_                     compiled resources + manifest, read by Robolectric
#        target/test-classes/com/android/tools/test_config.properties   tells Robolectric where they are
set -euo pipefail
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk   # API 29; aapt can't read android-all's arsc
command -v aapt >/dev/null 2>&1 && [ -f "$FW" ] || bash tools/install-android-tools.sh

T=$PWD/target
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
stamp=$(cksum < "${BASH_SOURCE[0]}")     # re-unpack when this script (its fix-ups) changes
for d in "$T"/aar/*/ "$T"/aar-test/*/; do  # drop AARs that are no longer dependencies
  [ -d "$d" ] && [ ! -e "${d%/}.aar" ] && rm -rf "$d"
done
for a in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  [ -e "$a" ] || continue
  d=${a%.aar}
  [ "$(cat "$d/.unpacked" 2>/dev/null)" = "$stamp" ] && continue
  rm -rf "$d" && mkdir -p "$d"
  (cd "$d" && "$JAR" xf "$a")
  if [ -d "$d/res" ]; then
    # AARs are made for aapt2; fix up what aapt v1 + an API 29 framework-res reject:
    for q in "$d"/res/*-v[3-9][0-9]*; do   # -v30+ folders: attributes/colours the API 29 framework lacks
      [[ $q =~ -v[3-9][0-9](-|$) ]] && rm -rf "$q"
    done
    # values: <id name=x/> -> <item type=id>; no format= on android: attrs in styleables;
    # android:lStar (API 31, core >= 1.7) -> local attr android_lStar (same R field name);
    # <dimen>30%</dimen> -> fraction item
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"( */>|></id>)#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # <macro> (material >= 1.7): inline every "@macro/x" and drop the definitions
    if grep -rqs '<macro ' "$d/res"; then
      grep -rho '<macro name="[^"]*">[^<]*</macro>' "$d/res" \
        | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1([<"])|\2\\1|g#' > "$d/macros.sed"
      echo '/<macro name=/d' >> "$d/macros.sed"
      find "$d/res" -name '*.xml' -exec sed -i -E -f "$d/macros.sed" {} +
    fi
    # other XML: forward references "@id/x" -> "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  echo "$stamp" > "$d/.unpacked"
done
rm -f "$T"/aar/*.aar "$T"/aar-test/*.aar   # next build copies the then-current set again

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
res=(-S src/main/res)          # first -S wins: app resources override library ones
# the app's module packages: each gets an R of its own from the one res/ tree
pkgs=(com.garrilix.qdjb com.common.scan com.common.setting com.common.withdraw com.garrilix.answer
      com.garrilix.common com.weldeza.home com.example.library_mvvm)
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "${d}res")
  [ -s "$d/R.txt" ] && pkgs+=("$(pkg_of "$d/AndroidManifest.xml")")   # library has resources: needs an R
done

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" \
  "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg_of src/main/AndroidManifest.xml)
PROPS
